/*
 * Main menu that opens the game, the score table or the settings screen, or ends the app. All four
 * buttons follow the same pattern: read "sound" and "vibration" again from the "MyPrefs" store,
 * give click feedback, then act. Reading again on each click lets the menu pick up values that
 * SettingsActivity saved while the menu stayed open underneath it. The framework click sound is
 * turned off on every button, so the shared player is the only click sound.
 */
package lt.torsara.marijus.pickanumber;

import android.content.Context;
import android.content.Intent;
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

public class MenuActivity extends ActionBarActivity {

    Button play;
    Button rekordai;
    Button nustatymai;
    Button exit;
    Typeface latoFontas;
    MediaPlayer paspaudimoGarsas;
    /**
     * Set in onCreate and overwritten on every click, so it holds the value read most recently,
     * not one fixed at start.
     */
    boolean garsasIjungtas = true;
    /**
     * Must match the name SettingsActivity uses, because that screen writes the keys read here.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window requests come before setContentView, as Android requires for window
        // features.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);



        latoFontas = Typeface.createFromAsset(getAssets(), "Lato-Light.ttf");

        play = (Button) findViewById(R.id.playButton);
        rekordai = (Button) findViewById(R.id.highscoresButton);
        nustatymai = (Button) findViewById(R.id.settingsButton);
        exit = (Button) findViewById(R.id.exitButton);

        // One player shared by all four buttons and released in onDestroy.
        paspaudimoGarsas = MediaPlayer.create(this, R.raw.paspaudimogarsas);
        final Vibrator vibe = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);

        // A one-element array instead of an int, because the anonymous listeners can capture only
        // effectively final locals; the array reference stays final while its single slot is
        // rewritten on each click.
        final int[] vibracijosLaikas = new int[1];
        final SharedPreferences prefs = this.getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);



        // 80 ms when the "vibration" key is true or missing, 0 ms otherwise; each listener repeats
        // this choice before it vibrates.
        if (prefs.getBoolean("vibration",true))
            vibracijosLaikas[0] = 80;
        else vibracijosLaikas[0] = 0;


        garsasIjungtas = prefs.getBoolean("sound", true);

                        // Paspaudus PLAY mygtuką

        play.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
//Garso nustatymas perskaitomas iš naujo, nes jis galėjo būti pakeistas nustatymų meniu
                garsasIjungtas = prefs.getBoolean("sound", true);
                if (garsasIjungtas)
                    paspaudimoGarsas.start();

                // The same 80/0 choice as in onCreate, repeated so that a vibration change saved
                // in settings takes effect without recreating the menu.
                if (prefs.getBoolean("vibration",true))
                    vibracijosLaikas[0] = 80;
                else vibracijosLaikas[0] = 0;

                vibe.vibrate(vibracijosLaikas[0]);
                // The menu is not finished here, so it stays open under MainActivity.
                Intent MainActivityIntent = new Intent(MenuActivity.this, MainActivity.class);
                startActivity(MainActivityIntent);//paleidziamas MainActivity klases LAYOUT

            }
        });

        rekordai.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                garsasIjungtas = prefs.getBoolean("sound", true);
                if (garsasIjungtas)
                    paspaudimoGarsas.start();

                if (prefs.getBoolean("vibration",true))
                    vibracijosLaikas[0] = 80;
                else vibracijosLaikas[0] = 0;

                vibe.vibrate(vibracijosLaikas[0]);
                // HighscoresActivity reads its own copy of the sound setting once, in its
                // onCreate.
                Intent HighscoresActivityIntent = new Intent(MenuActivity.this, HighscoresActivity.class);
                startActivity(HighscoresActivityIntent);//paleidziamas HighscoresActivity klases LAYOUT
            }
        });

        nustatymai.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                garsasIjungtas = prefs.getBoolean("sound", true);
                if (garsasIjungtas)
                    paspaudimoGarsas.start();

                if (prefs.getBoolean("vibration",true))
                    vibracijosLaikas[0] = 80;
                else vibracijosLaikas[0] = 0;

                vibe.vibrate(vibracijosLaikas[0]);
                // The values SettingsActivity saves are picked up on the next click here, through
                // the reads at the top of each handler.
                Intent SettingsActivityIntent = new Intent(MenuActivity.this, SettingsActivity.class);
                startActivity(SettingsActivityIntent);//paleidziamas SettingsActivity klases LAYOUT
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                garsasIjungtas = prefs.getBoolean("sound", true);
                if (garsasIjungtas)
                    paspaudimoGarsas.start();

                if (prefs.getBoolean("vibration",true))
                    vibracijosLaikas[0] = 80;
                else vibracijosLaikas[0] = 0;

                vibe.vibrate(vibracijosLaikas[0]);
                // finish closes this screen, and System.exit(0) then ends the whole process,
                // including any other activities running in it.
                finish();
                System.exit(0);
            }
        });

        // Turning off the framework click sound stops a second, system click from playing,
        // including when the "sound" key is false.
        play.setSoundEffectsEnabled(false);
        rekordai.setSoundEffectsEnabled(false);
        nustatymai.setSoundEffectsEnabled(false);
        exit.setSoundEffectsEnabled(false);

        play.setTypeface(latoFontas);
        rekordai.setTypeface(latoFontas);
        nustatymai.setTypeface(latoFontas);
        exit.setTypeface(latoFontas);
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
        // Releases the player created in onCreate; it must not be used after this.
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
            // Returning true marks the settings item as handled with no other action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
