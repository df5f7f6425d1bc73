/*
 * Shows a ten-row table of stored scores and names on a fullscreen screen, styled with a bundled
 * font, plus a button that closes the screen. onCreate sets up the window, loads the font and then
 * fills the rows through SpausdintRezultatus, which gets each row's text from the shared "MyPrefs"
 * store through ImtiTaskus and ImtiVarda. The "sound" and "vibration" keys from the same store are
 * read once, when the screen opens, and decide the feedback the button gives on a click. onDestroy
 * releases the three players created in onCreate.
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
import android.widget.TextView;

public class HighscoresActivity extends ActionBarActivity {
    /**
     * Holds ten fixed labels from the layout; this code sets only their font, never their text.
     */
    TextView [] numeriai =new  TextView[10];
    Button grizti;
    TextView titleRekordai;
    boolean garsasIjungtas = true;
    /**
     * Name of the preference file; the other screens use the same name, so they all read and write
     * one store.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    Typeface latoFontas;
    MediaPlayer yes;
    MediaPlayer no;
    MediaPlayer paspaudimoGarsas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window requests come before setContentView, because a window feature cannot be
        // requested after content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highscores);

        // Must run before SpausdintRezultatus below, because that method applies latoFontas to
        // every score row; if it ran earlier, the rows would be given null.
        latoFontas = Typeface.createFromAsset(getAssets(), "Lato-Light.ttf");

        numeriai[0] = (TextView) findViewById(R.id.textView14);
        numeriai[1] = (TextView) findViewById(R.id.textView15);
        numeriai[2] = (TextView) findViewById(R.id.textView16);
        numeriai[3] = (TextView) findViewById(R.id.textView17);
        numeriai[4] = (TextView) findViewById(R.id.textView18);
        numeriai[5] = (TextView) findViewById(R.id.textView19);
        numeriai[6] = (TextView) findViewById(R.id.textView20);
        numeriai[7] = (TextView) findViewById(R.id.textView21);
        numeriai[8] = (TextView) findViewById(R.id.textView22);
        numeriai[9] = (TextView) findViewById(R.id.textView23);

        titleRekordai = (TextView) findViewById(R.id.nustatymaiTitle);

        // Relies on all ten ids existing in activity_highscores; a missing one leaves a null
        // entry, and this loop then throws NullPointerException.
        for(int i = 0;i<10;i++) { numeriai[i].setTypeface(latoFontas);}
        titleRekordai.setTypeface(latoFontas);

        // Fills the score and name columns from the stored preferences before the button is wired,
        // so the table is complete as soon as the layout shows.
        SpausdintRezultatus();

        grizti = (Button) findViewById(R.id.grizti);
        final SharedPreferences prefs = this.getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);//Nustatoma kad garsas būtų pagal tai kaip nustatė vartotojas
        // Read only once here, so the value stays fixed for as long as this screen is open.
        garsasIjungtas = prefs.getBoolean("sound", true);
        yes = MediaPlayer.create(this, R.raw.yes);
        no = MediaPlayer.create(this, R.raw.no);
        final Vibrator vibe = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);

        paspaudimoGarsas = MediaPlayer.create(this, R.raw.paspaudimogarsas);
        // 80 ms when the "vibration" key is true or missing, 0 ms when it is false; it is a final
        // local so the click listener below can capture it.
        final int vibracijosLaikas;
        if (prefs.getBoolean("vibration",true))
            vibracijosLaikas = 80;
        else vibracijosLaikas = 0;


        // Turns off the framework click sound so that paspaudimoGarsas is the only click sound,
        // and it plays only when garsasIjungtas is true.
        grizti.setSoundEffectsEnabled(false);
        grizti.setTypeface(latoFontas);
        grizti.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (garsasIjungtas) paspaudimoGarsas.start();
                vibe.vibrate(vibracijosLaikas);
                // Closing returns to the screen that started this one; back presses are ignored,
                // so this button is the in-app way out.
                finish();
            }
        });




    }
    @Override
    public void onBackPressed() {
        // VOID us neleidžiame spausti back mygtuku
    }
    /**
     * Frees the sound players when the screen closes.
     */
    @Override
    protected void onDestroy() {
        // Releases the native resources of all three players created in onCreate; none of them may
        // be started after this.
        super.onDestroy();
        yes.release();
        no.release();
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
            // Returning true marks the settings item as handled with no other action, so the
            // superclass never receives it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads row nr, counting from 1, under the key "score"+nr; for nr 3 the key is "score3", and a
     * row that was never saved shows "---".
     */
    public String ImtiTaskus(int nr)//funkcija kuri nuskaito rezultata
    {
        SharedPreferences prefs = this.getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        return prefs.getString("score"+ nr, "---");
    }

    /**
     * Uses the same scheme with the prefix "scoreName": nr 3 reads "scoreName3" and falls back to
     * "---".
     */
    public String ImtiVarda(int nr)//funkcija kuri nuskaito varda
    {
        SharedPreferences prefs = this.getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        return prefs.getString("scoreName" + nr, "---");
    }

    /**
     * Finds the twenty row views on each call and writes the stored strings into them exactly as
     * saved, with no sorting or number formatting.
     */
    public void SpausdintRezultatus()//funkcija kuri paima išsaugotus rezultatus
    {
        TextView[] scores = new TextView[10];
        TextView[] scoreNames = new TextView[10];

        scores[0] = (TextView)findViewById(R.id.score1);
        scores[1] = (TextView)findViewById(R.id.score2);
        scores[2] = (TextView)findViewById(R.id.score3);
        scores[3] = (TextView)findViewById(R.id.score4);
        scores[4] = (TextView)findViewById(R.id.score5);
        scores[5] = (TextView)findViewById(R.id.score6);
        scores[6] = (TextView)findViewById(R.id.score7);
        scores[7] = (TextView)findViewById(R.id.score8);
        scores[8] = (TextView)findViewById(R.id.score9);
        scores[9] = (TextView)findViewById(R.id.score10);

        scoreNames[0] = (TextView)findViewById(R.id.scoreName1);
        scoreNames[1] = (TextView)findViewById(R.id.scoreName2);
        scoreNames[2] = (TextView)findViewById(R.id.scoreName3);
        scoreNames[3] = (TextView)findViewById(R.id.scoreName4);
        scoreNames[4] = (TextView)findViewById(R.id.scoreName5);
        scoreNames[5] = (TextView)findViewById(R.id.scoreName6);
        scoreNames[6] = (TextView)findViewById(R.id.scoreName7);
        scoreNames[7] = (TextView)findViewById(R.id.scoreName8);
        scoreNames[8] = (TextView)findViewById(R.id.scoreName9);
        scoreNames[9] = (TextView)findViewById(R.id.scoreName10);

        for (int i=0;i<10; i++)
        {
            // i runs from 0 to 9 but the keys start at 1, hence i+1: at i = 0 the views score1 and
            // scoreName1 show the keys "score1" and "scoreName1".
            String task = ImtiTaskus(i+1);
            scores[i].setText(task);
            String vard = ImtiVarda(i + 1);
            scoreNames[i].setText(vard);
            scores[i].setTypeface(latoFontas);
            scoreNames[i].setTypeface(latoFontas);
        }
    }
}
