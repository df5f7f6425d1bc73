/*
 * Lets the user set the sound and vibration flags and saves them to the shared "MyPrefs" store
 * that the menu and score screens read. Two switch listeners copy each toggle into soundValue and
 * vibrationValue, and the save button writes both fields under the "sound" and "vibration" keys
 * and then closes the screen. Nothing is stored until save is pressed, and back presses are
 * ignored, so saving is the in-app way to leave. The stored values are pushed into the switches at
 * the end of onCreate, after the listeners are attached.
 */
package lt.torsara.marijus.pickanumber;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

public class SettingsActivity extends ActionBarActivity {
    TextView nustatymaiTitle;
    /**
     * Mirrors the sound switch and starts true, which matches the default used when the key is
     * missing.
     */
    private boolean soundValue = true;
    private boolean vibrationValue = true;
    public static final String MyPREFERENCES = "MyPrefs" ;
    Typeface latoFontas;
    MediaPlayer paspaudimoGarsas;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        paspaudimoGarsas = MediaPlayer.create(this, R.raw.paspaudimogarsas);
        final Vibrator vibe = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
        //Nustatom šrifta iš assets direktorijos
        latoFontas = Typeface.createFromAsset(getAssets(), "Lato-Light.ttf");

        nustatymaiTitle = (TextView) findViewById(R.id.nustatymaiTitle);
        nustatymaiTitle.setTypeface(latoFontas);

        Switch sound = (Switch) findViewById(R.id.switch1);
        // The listeners are attached before loadSettingsFromPreferences runs at the end of
        // onCreate, so a setChecked call there that changes a switch's state also updates these
        // fields.
        initSoundSwitchListener(sound);
        sound.setTypeface(latoFontas);
        Switch vibration = (Switch) findViewById(R.id.switch2);
        initVibrationSwitchListener(vibration);
        vibration.setTypeface(latoFontas);
        Button saveButton = (Button) findViewById(R.id.saveButton);
        // The player and the vibrator are passed in so the save click can give feedback.
        initSaveButtonListener(saveButton,paspaudimoGarsas,vibe);
        saveButton.setTypeface(latoFontas);

        loadSettingsFromPreferences();
        // Turns off the framework click sound, so paspaudimoGarsas is the only click sound and
        // plays only when sound is on.
        saveButton.setSoundEffectsEnabled(false);

    }

    @Override
    public void onBackPressed() {
        // VOID us neleidžiame spausti back mygtuku
    }
    /**
     * Frees the click sound player when the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        paspaudimoGarsas.release();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initSaveButtonListener(Button saveButton, final MediaPlayer mp, final Vibrator vib)
    {
        saveButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Feedback follows the switch values about to be saved, not the stored ones: if
                // sound is switched off and then saved, the click is silent.
                if (soundValue)
                mp.start();
                if(vibrationValue)
                vib.vibrate(80);
                // Both keys are written together, so after any save neither one falls back to its
                // default of true.
                SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor sharedpreferencesEd = sharedpreferences.edit();
                sharedpreferencesEd.putBoolean("sound", soundValue);
                sharedpreferencesEd.putBoolean("vibration", vibrationValue);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the menu's next getBoolean sees the new values even though finish
                // follows right away.
                sharedpreferencesEd.apply();
                finish();
            }
        });
    }
    //Paleidus Activity uzsikrauna išsaugoti nustatymai
    private void loadSettingsFromPreferences()
    {
        SharedPreferences prefs = this.getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        // These locals hide the fields of the same names, so the fields are not set here; they
        // change only through the switch listeners when setChecked changes a switch.
        Boolean soundValue = prefs.getBoolean("sound", true);
        Boolean vibrationValue = prefs.getBoolean("vibration", true);
        Switch soundSwitch = (Switch) findViewById(R.id.switch1);
        soundSwitch.setChecked(soundValue);
        Switch vibrationSwitch = (Switch) findViewById(R.id.switch2);
        vibrationSwitch.setChecked(vibrationValue);
    }
    //Kai paspaudžia garsą išsaugo jo reiškmę
    private void initSoundSwitchListener(Switch sound)
    {
        sound.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Runs on user toggles and on setChecked calls that change the state; the value
                // stays in memory until save writes it.
                soundValue = isChecked;
            }
        });
    }
    //Kai paspaudžia vibraciją išsaugo jos reiškmę
    private void initVibrationSwitchListener(Switch vibration)
    {
        vibration.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // As with sound, the value is held only in memory until save writes it under
                // "vibration".
                vibrationValue = isChecked;
            }
        });
    }
}
