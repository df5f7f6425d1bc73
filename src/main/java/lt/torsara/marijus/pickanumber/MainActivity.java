/*
 * Runs a timed colour-and-number reaction game on one screen. Nine tiles each get a random number
 * from 0 to 98 and random text and background colours, and a hint asks for the largest or smallest
 * number, or for a text or background colour that is or is not present. Each round flows
 * NustatytiReiksmes → GeneruotiSpalvas → NustatytiHinta, which stores hintoNr; a tap then runs
 * PaspaudusSkaiciuka, which reads hintoNr and the colour arrays to set teisingas. A correct tap
 * adds a point, draws a new round and restarts the five-second CounterClass. A wrong tap or the
 * timer running out calls YouLose. Sound and vibration settings and a ten-entry score table share
 * one SharedPreferences file, with "---" marking empty score slots.
 */
package lt.torsara.marijus.pickanumber;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Holds all game state as fields shared by the click listeners, the timer and the helper methods.
 * The screens (ready, lose, save prompt) are overlays in one layout, switched with setVisibility
 * and bringToFront rather than separate activities.
 */
public class MainActivity extends ActionBarActivity {
    /**
     * Points in the current game; reset to 0 whenever a new game starts, and compared with the
     * saved tenth-best score to decide whether a record prompt appears.
     */
    int taskai = 0;
    /**
     * Written by PaspaudusSkaiciuka on every tap, because each hint number from 1 to 60 has a
     * branch there; the tile listener reads it right afterwards to choose the sound and whether
     * the timer restarts or stops.
     */
    public boolean teisingas = false;
    /**
     * Set only by PasleptiYouLose: false while a record still waits for a name or a save decision,
     * true once the lose screen has really been closed and a new game drawn.
     */
    public boolean galiIsjungt = false; //ar galima uzdaryti YouLose ekrana
    boolean garsasIjungtas = true;
    public TextView pick;
    public TextView hint1;
    public TextView hint2;
    public TextView hint3;
    /**
     * Indexed 0..8 here, while the PaspaudusSkaiciuka methods number tiles 1..9 and subtract one
     * before indexing.
     */
    public TextView[] skaiciukas = new TextView[9]; //spaudziami skaiciukai
    TextView pralaimejaiText;
    public TextView youLoseTaskai;
    public TextView taskuAtvaizdavimas;
    public FrameLayout arPasirenges;
    public RelativeLayout fonas;
    public RelativeLayout arNesaugotReko;
    public ImageView[] mygDizain = new ImageView[9]; //mygtuku dizainas uzklojamas virsuj skaiciuku
    Button readyButton;
    Button nesaugoti;
    ImageButton backButtonas;
    Typeface latoFontas;
    Button saugoti;
    Button tryAgain;
    public RelativeLayout youLose;
    public static final String MyPREFERENCES = "MyPrefs";
    TextView asPasirengesText;
    public Animation animFadeIn;
    public Animation animFadeOut;
    public ProgressBar progressBar;
    /**
     * 1..60: 1/41 largest, 2/42 smallest, 3–11/43–51 text colour is, 12–20/52–60 background is, 21
     * not largest, 22 not smallest, 23–31 text colour is not, 32–40 background is not.
     */
    public int hintoNr; //numeris nusako kuri hinto grupe tinka generuoti
    /**
     * Only slots 0..8 are written and read, one per tile at the same index as skaiciukas; filled
     * by GeneruotiSpalvas and read by the colour checks.
     */
    public String[] randomSpalvosFonto = new String[10]; //saugoti naudojamu fontu spalvos kodus
    public String[] randomSpalvosBackground = new String[10]; //saugoti naudojamu backgroundu spalvos kodus
    /**
     * 45 entries of nine colours repeated, but every draw uses nextInt(44), giving indexes 0..43.
     * Because one colour sits at several indexes, code that must tell colours apart compares the
     * strings, not the indexes.
     */
    public String[] visosSpalvos = new String[]{"#FA5858", "#FAAC58", "#F3F781", "#58FA82", "#2E9AFE", "#AC58FA", "#A4A4A4", "#000000", "#FFFFFF",
    "#FA5858", "#FAAC58", "#F3F781", "#58FA82", "#2E9AFE", "#AC58FA", "#A4A4A4", "#000000", "#FFFFFF",
    "#FA5858", "#FAAC58", "#F3F781", "#58FA82", "#2E9AFE", "#AC58FA", "#A4A4A4", "#000000", "#FFFFFF",
    "#FA5858", "#FAAC58", "#F3F781", "#58FA82", "#2E9AFE", "#AC58FA", "#A4A4A4", "#000000", "#FFFFFF",
    "#FA5858", "#FAAC58", "#F3F781", "#58FA82", "#2E9AFE", "#AC58FA", "#A4A4A4", "#000000", "#FFFFFF"}; //kiekviena spalva kartojama 5 kartus

    TextView rekordas; //naujas rekordas uzrasas
    TextView arNesaugotText;
    EditText vardas; //ivedamas vardas naujo rekordo isaugojimui
    ImageView tamsusFonas;
    MediaPlayer yes;
    MediaPlayer no;
    MediaPlayer paspaudimoGarsas;
    /**
     * Created once in onCreate with a 5000 ms span and 10 ms ticks; start() is called for each new
     * round and cancel() on a miss, on leaving, and in onDestroy.
     */
    CounterClass timer;

    @Override
    public void onBackPressed() {
        //Back mygtukas ignoruojamas
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //Pasalinam viršutini meniu
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        latoFontas = Typeface.createFromAsset(getAssets(), "Lato-Light.ttf");

        //Garso ir vibracijos pasirinkimų nuskaitymas
        yes = MediaPlayer.create(this, R.raw.yes);
        no = MediaPlayer.create(this, R.raw.no);
        // The same preferences file later holds the score table read by ArYraRekordas and
        // PertvarkytRezus.
        SharedPreferences prefs = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);

        garsasIjungtas = prefs.getBoolean("sound", true);
        final Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        paspaudimoGarsas = MediaPlayer.create(this, R.raw.paspaudimogarsas);
        final int vibracija;

        // Vibration length in milliseconds passed to every vibrate call below; 0 when the setting
        // is off, so the calls stay unconditional.
        if(prefs.getBoolean("vibration", true) == true){
            vibracija = 80;
        } else{
            vibracija = 0;
        }

        animFadeIn = AnimationUtils.loadAnimation(this,R.anim.atsiranda);
        animFadeOut = AnimationUtils.loadAnimation(this,R.anim.dingsta);

        // Naujas rekordas uzrasas layout
        arNesaugotReko = (RelativeLayout)findViewById(R.id.ArNesaugotReko);
        tamsusFonas = (ImageView)findViewById(R.id.tamsusfonass);

        //Ar pasirenges ekranas
        arPasirenges = (FrameLayout)findViewById(R.id.arPasirenges);

        //Skaiciukai pozicionuojami
        skaiciukas[0] = (TextView) findViewById(R.id.textView1);
        skaiciukas[1] = (TextView) findViewById(R.id.textView2);
        skaiciukas[2] = (TextView) findViewById(R.id.textView3);
        skaiciukas[3] = (TextView) findViewById(R.id.textView4);
        skaiciukas[4] = (TextView) findViewById(R.id.textView5);
        skaiciukas[5] = (TextView) findViewById(R.id.textView6);
        skaiciukas[6] = (TextView) findViewById(R.id.textView7);
        skaiciukas[7] = (TextView) findViewById(R.id.textView8);
        skaiciukas[8] = (TextView) findViewById(R.id.textView9);

        mygDizain[0] = (ImageView) findViewById(R.id.mygtDizain1);
        mygDizain[1] = (ImageView) findViewById(R.id.mygtDizain2);
        mygDizain[2] = (ImageView) findViewById(R.id.mygtDizain3);
        mygDizain[3] = (ImageView) findViewById(R.id.mygtDizain4);
        mygDizain[4] = (ImageView) findViewById(R.id.mygtDizain5);
        mygDizain[5] = (ImageView) findViewById(R.id.mygtDizain6);
        mygDizain[6] = (ImageView) findViewById(R.id.mygtDizain7);
        mygDizain[7] = (ImageView) findViewById(R.id.mygtDizain8);
        mygDizain[8] = (ImageView) findViewById(R.id.mygtDizain9);

        //Kiekvienas dizaino elementas patraukiamas i virsu
        for (int i = 0; i < 9; i++){ mygDizain[i].bringToFront(); }

        taskuAtvaizdavimas = (TextView) findViewById(R.id.taskuAtv);
        youLoseTaskai = (TextView) findViewById(R.id.youLoseTaskai);

        //Mygtukai pozicionuojami
        tryAgain = (Button)findViewById(R.id.tryAgain);
        readyButton = (Button)findViewById(R.id.readyButton);
        saugoti = (Button)findViewById(R.id.saugoti);
        nesaugoti = (Button)findViewById(R.id.nesaugoti);

        //Teksto laukai pozicionuojami
        pick = (TextView)findViewById(R.id.pick);
        hint1 = (TextView)findViewById(R.id.Hintas1);
        hint2 = (TextView)findViewById(R.id.Hintas2);
        hint3 = (TextView)findViewById(R.id.Hintas3);

        asPasirengesText = (TextView)findViewById(R.id.asPasirengesText);
        pralaimejaiText = (TextView)findViewById(R.id.pralaimejaiText);
        vardas = (EditText)findViewById(R.id.editText);
        rekordas = (TextView)findViewById(R.id.newRecord);
        arNesaugotText = (TextView)findViewById(R.id.arNesaugotText);

        // Šriftai:
        pick.setTypeface(latoFontas);
        hint1.setTypeface(latoFontas);
        hint2.setTypeface(latoFontas);
        hint3.setTypeface(latoFontas);

        for(int i = 0; i < 9; i++){
            skaiciukas[i].setTypeface(latoFontas);
        }

        taskuAtvaizdavimas.setTypeface(latoFontas);
        asPasirengesText.setTypeface(latoFontas);
        readyButton.setTypeface(latoFontas);
        saugoti.setTypeface(latoFontas);
        nesaugoti.setTypeface(latoFontas);
        pralaimejaiText.setTypeface(latoFontas);
        youLoseTaskai.setTypeface(latoFontas);
        tryAgain.setTypeface(latoFontas);
        rekordas.setTypeface(latoFontas);
        vardas.setTypeface(latoFontas);
        arNesaugotText.setTypeface(latoFontas);

        backButtonas = (ImageButton)findViewById(R.id.backButton);

        //COUNTER
        timer = new CounterClass(5000,10);

        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap can't run PasleptiYouLose twice; it is enabled
                // again by PasleptiYouLose when the game restarts, or by the saugoti and nesaugoti
                // buttons when the save prompt closes.
                tryAgain.setEnabled(false); // Isjungiamas pakartotiniams paspaudimams
                vardas.setEnabled(false);
                //Paleidžiamas garsas
                if(garsasIjungtas){ paspaudimoGarsas.start();  }
                //Vibruoja
                vibe.vibrate(vibracija);
                //Nuimam YouLose ekrana, pradedam nauja zaidima ir ijungiam mygtukus
                PasleptiYouLose(v);

                // Only true when PasleptiYouLose actually closed the lose screen; if it opened the
                // save prompt instead, the timer must not run and the tiles stay locked.
                if(galiIsjungt){
                    timer.start();
                    arNesaugotReko.bringToFront();
                    for(int i = 0; i < 9; i++){
                        skaiciukas[i].setEnabled(true);
                    }
                }
            }
        });



        //Paspaudus Ready mygtuka
        readyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Paleidžiamas garsas
                if(garsasIjungtas){ paspaudimoGarsas.start();  }
                //Vibruoja
                vibe.vibrate(vibracija);
                //Paleidžiamas taimeris
                timer.start();
                //Issijungia AreYouReady ekranas
                PasleptiAreYouReady(v);
            }
        });

        //Backo mygtukas layout'e
        backButtonas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Paleidžiamas garsas
                if(garsasIjungtas){ paspaudimoGarsas.start();  }
                //Vibruoja
                vibe.vibrate(vibracija);
                //Issijungia timeris
                timer.cancel();

                // finish() comes after cancel so the countdown can't reach onFinish and call
                // YouLose on a closing screen.
                finish();
            }
        });

        //Paspaudimas ant Nesaugoti
        nesaugoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the button and field that the tryAgain listener disabled, since this
                // path skips PasleptiYouLose entirely and must reset everything itself.
                tryAgain.setEnabled(true);
                vardas.setEnabled(true);
                //Paleidžiamas garsas
                if(garsasIjungtas){ paspaudimoGarsas.start();  }
                //Vibruoja
                vibe.vibrate(vibracija);
                //Pradedamas naujas zaidimas
                timer.start();
                youLose.clearAnimation();
                arNesaugotReko.setVisibility(View.GONE);
                tamsusFonas.setVisibility(View.GONE);
                youLose.setVisibility(View.GONE);
                taskai = 0;
                taskuAtvaizdavimas.setText(R.string.points0);
                NustatytiReiksmes();
                for(int i = 0; i < 9; i++){
                    skaiciukas[i].setEnabled(true);
                }
                vardas.setVisibility(View.GONE);
                rekordas.setVisibility(View.GONE);
            }
        });

        //Paspaudimas ant Saugoti
        saugoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the prompt is closed; the lose screen and name field stay up, so the player
                // can type a name and press tryAgain again, which then saves it through
                // PasleptiYouLose.
                tryAgain.setEnabled(true);
                vardas.setEnabled(true);
                //Paleidžiamas garsas
                if(garsasIjungtas){ paspaudimoGarsas.start();  }
                //Vibruoja
                vibe.vibrate(vibracija);
                //Paslepiamas issaugojimo klausimas
                youLose.clearAnimation();
                arNesaugotReko.setVisibility(View.GONE);
                tamsusFonas.setVisibility(View.GONE);
            }
        });

        //Paspaudimai ant skaiciuku
        for(int i = 0; i < 9; i++) {
            //Anoniminei klasei reikalinga final kopija
            final int skaiciukoNr = i;
            //Paspaudus skaiciuka
            skaiciukas[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Vibruoja
                    vibe.vibrate(vibracija);
                    // Maps the 0-based loop index to the 1-based PaspaudusSkaiciukaN methods;
                    // exactly one of these runs per tap.
                    if(skaiciukoNr==0){ PaspaudusSkaiciuka1(v); }
                    if(skaiciukoNr==1){ PaspaudusSkaiciuka2(v); }
                    if(skaiciukoNr==2){ PaspaudusSkaiciuka3(v); }
                    if(skaiciukoNr==3){ PaspaudusSkaiciuka4(v); }
                    if(skaiciukoNr==4){ PaspaudusSkaiciuka5(v); }
                    if(skaiciukoNr==5){ PaspaudusSkaiciuka6(v); }
                    if(skaiciukoNr==6){ PaspaudusSkaiciuka7(v); }
                    if(skaiciukoNr==7){ PaspaudusSkaiciuka8(v); }
                    if(skaiciukoNr==8){ PaspaudusSkaiciuka9(v); }

                    //Teisingai pasirinkus laikmatis paleidziamas is naujo, neteisingai - sustabdomas
                    //Paleidžiamas garsas
                    if (teisingas){
                        if(garsasIjungtas){ yes.start(); }
                        timer.start();
                    } else {
                        if(garsasIjungtas){ no.start(); }
                        timer.cancel();
                    }
                }
            });
        }

        //Isjungiami sisteminiai paspaudimo garsai
        for(int i = 0; i < 9; i++){
            // System click sounds are turned off because every listener plays its own sound, gated
            // by garsasIjungtas.
            skaiciukas[i].setSoundEffectsEnabled(false);

        }
        readyButton.setSoundEffectsEnabled(false);
        tryAgain.setSoundEffectsEnabled(false);
        backButtonas.setSoundEffectsEnabled(false);
        saugoti.setSoundEffectsEnabled(false);
        nesaugoti.setSoundEffectsEnabled(false);

        // Draws a first round while the tiles are still disabled and hidden behind the ready
        // screen; a fresh round is drawn again when Ready is pressed.
        NustatytiReiksmes();

        //Paleidus zaidima skaiciukai uzrakinami, kol nepaspaustas Ready
        for(int i = 0;i < 9; i++){
            skaiciukas[i].setEnabled(false);
        }

        //Pagal nutyleima yra tusti blankai
        pick.setText("");
        hint1.setText("");
        hint2.setText("");
        hint3.setText("");

        // Looked up after the listeners that use it were attached, which works because those
        // listeners only run after onCreate returns.
        youLose = (RelativeLayout)findViewById(R.id.youLose);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Tints the progress drawable white; SRC_IN keeps the drawable's shape and replaces its
        // colour.
        progressBar.getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        //Pasileidžia animacija, kad pasiruoštų
        arPasirenges.startAnimation(animFadeIn);
        // Raised above the tiles so nothing can be seen or tapped until Ready is pressed.
        arPasirenges.bringToFront();
    }

    /**
     * Stops the timer, so it cannot end a round on a closed screen, and frees the sound players.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        yes.release();
        no.release();
        paspaudimoGarsas.release();
        timer.no.release();
    }

    /**
     * The settings item is consumed without any action; every other item goes to the default
     * handling.
     */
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

    /**
     * Starts a round: new numbers, then colours, then the hint. Called at start, after each
     * correct tap and whenever a new game begins.
     */
    public void NustatytiReiksmes(){
        //Kiekvienas skaiciukas kaskart gauna atsitiktini skaiciu nuo 0 iki 98
        for(int i = 0; i < 9; i++) {
            Random rand = new Random();
            // nextInt(99) returns 0..98; values may repeat across tiles, and ArMax and ArMin
            // accept ties.
            int n = rand.nextInt(99);

            String tekstas = Integer.toString(n);
            skaiciukas[i].setText(tekstas);
            skaiciukas[i].getBackground();
        }
        // Has to run before NustatytiHinta, because colour hints look up randomSpalvosFonto and
        // randomSpalvosBackground to check that the named colour is on screen.
        GeneruotiSpalvas(); //Generuojamos atsitiktines skaiciu ir fono spalvos

        //Turetu buti paskutinis elementas, nes cia atsitiktinai generuojamas vienas is daugeliu hintu
        NustatytiHinta();
    }

    /**
     * Picks one of 60 hint numbers. Positive hints own two numbers each (n and n+40), negative
     * hints one, so a positive hint comes up 40 times in 60 and a negative one 20 times in 60.
     * Colour hints go through NustatytiSpalvosHinta, which may call this method again.
     */
    public void NustatytiHinta(){
        /*----- HINTO NR -----*/
        hintoNr = new Random().nextInt(60) + 1; //Atsitiktinis hinto numeris nuo 1 iki 60

        if(hintoNr == 1 || hintoNr == 41){ //Yra didžiausias
            pick.setText(R.string.pickanumberwhich);
            // getDimension returns pixels, and dividing by density turns that back into a dp
            // figure, which setTextSize reads as sp. A 30dp dimension on a density-2 screen gives
            // 60 px / 2 = 30.
            hint1.setTextSize(getResources().getDimension(R.dimen.a30) / getResources().getDisplayMetrics().density);
            hint2.setTextSize(getResources().getDimension(R.dimen.a10) / getResources().getDisplayMetrics().density);
            hint3.setTextSize(getResources().getDimension(R.dimen.a30) / getResources().getDisplayMetrics().density);
            // hint3 is reset to white here because colour hints tint it, and the tint would
            // otherwise carry over into this hint.
            hint3.setTextColor(Color.parseColor("#FFFFFF"));
            hint1.setText(R.string.has);
            hint2.setText(R.string.largest);
            hint3.setText(R.string.value);
        }

        if(hintoNr == 2 || hintoNr == 42){ //Yra mažiausias
            pick.setText(R.string.pickanumberwhich);
            hint1.setTextSize(getResources().getDimension(R.dimen.a15) / getResources().getDisplayMetrics().density);
            hint2.setTextSize(getResources().getDimension(R.dimen.a40) / getResources().getDisplayMetrics().density);
            hint3.setTextSize(getResources().getDimension(R.dimen.a15) / getResources().getDisplayMetrics().density);
            hint3.setTextColor(Color.parseColor("#FFFFFF"));
            hint1.setText(R.string.has);
            hint2.setText(R.string.smalest);
            hint3.setText(R.string.value);
        }

        /*----- NUSTATYTOS SPALVOS HAS HINTAI -----*/

        if(hintoNr == 3 || hintoNr == 43){ //Yra spalva raudona = #FA5858: red
            // The colour value, the colour name, the heading (text or background) and "is"/"is
            // not" are passed on; if the colour isn't on screen, the helper draws a different hint
            // and overwrites hintoNr.
            NustatytiSpalvosHinta("#FA5858", getResources().getString(R.string.red), getResources().getString(R.string.textC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 4 || hintoNr == 44){ //Yra spalva mėlyna = #2E9AFE: blue
            NustatytiSpalvosHinta("#2E9AFE", getResources().getString(R.string.blue), getResources().getString(R.string.textC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 5 || hintoNr == 45){ //Yra spalva žalia = #58FA82: green
            NustatytiSpalvosHinta("#58FA82", getResources().getString(R.string.green), getResources().getString(R.string.textC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 6 || hintoNr == 46){ //Yra spalva balta = #FFFFFF: white
            NustatytiSpalvosHinta("#FFFFFF", getResources().getString(R.string.white), getResources().getString(R.string.textC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 7 || hintoNr == 47){ //Yra spalva juoda = #000000: black
            NustatytiSpalvosHinta("#000000", getResources().getString(R.string.black), getResources().getString(R.string.textC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 8 || hintoNr == 48){ //Yra spalva pilka = #A4A4A4: grey
            NustatytiSpalvosHinta("#A4A4A4",  getResources().getString(R.string.grey), getResources().getString(R.string.textC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 9 || hintoNr == 49){ //Yra spalva gelsva = #F3F781: yellow
            NustatytiSpalvosHinta("#F3F781", getResources().getString(R.string.yellow), getResources().getString(R.string.textC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 10 || hintoNr == 50){ //Yra spalva oranzine = #FAAC58: orange
            NustatytiSpalvosHinta("#FAAC58", getResources().getString(R.string.orange), getResources().getString(R.string.textC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 11 || hintoNr == 51){ //Yra spalva violetinė = #AC58FA: purple
            NustatytiSpalvosHinta("#AC58FA", getResources().getString(R.string.purple), getResources().getString(R.string.textC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 12 || hintoNr == 52){ //Yra fonas raudonas = #FA5858: red
            NustatytiSpalvosHinta("#FA5858", getResources().getString(R.string.red), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 13 || hintoNr == 53){ //Yra fonas mėlynas = #2E9AFE: blue
            NustatytiSpalvosHinta("#2E9AFE", getResources().getString(R.string.blue), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 14 || hintoNr == 54){ //Yra fonas žalias = #58FA82: green
            NustatytiSpalvosHinta("#58FA82", getResources().getString(R.string.green), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 15 || hintoNr == 55){ //Yra fonas baltas = #FFFFFF: white
            NustatytiSpalvosHinta("#FFFFFF", getResources().getString(R.string.white), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 16 || hintoNr == 56){ //Yra fonas juodas = #000000: black
            NustatytiSpalvosHinta("#000000", getResources().getString(R.string.black), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 17 || hintoNr == 57){ //Yra fonas pilkas = #A4A4A4: grey
            NustatytiSpalvosHinta("#A4A4A4", getResources().getString(R.string.grey), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 18 || hintoNr == 58){ //Yra fonas gelsvas = #F3F781: yellow
            NustatytiSpalvosHinta("#F3F781", getResources().getString(R.string.yellow), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 19 || hintoNr == 59){ //Yra fonas oranzinis = #FAAC58: orange
            NustatytiSpalvosHinta("#FAAC58", getResources().getString(R.string.orange), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIs));
        }

        if(hintoNr == 20 || hintoNr == 60){ //Yra fonas violetinis = #AC58FA: purple
            NustatytiSpalvosHinta("#AC58FA", getResources().getString(R.string.purple), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIs));
        }

        /*----- NEIGIAMI HINTAI -----*/

        if(hintoNr == 21){ //Nėra didžiausias
            pick.setText(R.string.pickanumberwhich);
            hint1.setTextSize(getResources().getDimension(R.dimen.a30) / getResources().getDisplayMetrics().density);
            hint2.setTextSize(getResources().getDimension(R.dimen.a10) / getResources().getDisplayMetrics().density);
            hint3.setTextSize(getResources().getDimension(R.dimen.a30) / getResources().getDisplayMetrics().density);
            hint3.setTextColor(Color.parseColor("#FFFFFF"));
            hint1.setText(R.string.has);
            hint2.setText(R.string.notLargest);
            hint3.setText(R.string.value);
        }

        if(hintoNr == 22){ //Nėra mažiausias
            pick.setText(R.string.pickanumberwhich);
            hint1.setTextSize(getResources().getDimension(R.dimen.a15) / getResources().getDisplayMetrics().density);
            hint2.setTextSize(getResources().getDimension(R.dimen.a40) / getResources().getDisplayMetrics().density);
            hint3.setTextSize(getResources().getDimension(R.dimen.a15) / getResources().getDisplayMetrics().density);
            hint3.setTextColor(Color.parseColor("#FFFFFF"));
            hint1.setText(R.string.has);
            hint2.setText(R.string.notSmallest);
            hint3.setText(R.string.value);
        }

        // hintoNr is a field, so if a nested call from NustatytiSpalvosHinta changed it, the
        // remaining checks in this method compare against the new value; a later branch that
        // matches the new number sets the same hint again with a freshly drawn word colour.
        if(hintoNr == 23){ //Nėra spalvos: raudona #FA5858: red
            NustatytiSpalvosHinta("#FA5858", getResources().getString(R.string.red), getResources().getString(R.string.textC), getResources().getString(R.string.colorIsNot));
        }

        if(hintoNr == 24){ //Nėra spalvos: mėlyna #2E9AFE: blue
            NustatytiSpalvosHinta("#2E9AFE", getResources().getString(R.string.blue), getResources().getString(R.string.textC), getResources().getString(R.string.colorIsNot));
        }

        if(hintoNr == 25){ //Nėra spalvos: žalia #58FA82: green
            NustatytiSpalvosHinta("#58FA82", getResources().getString(R.string.green), getResources().getString(R.string.textC), getResources().getString(R.string.colorIsNot));
        }

        if(hintoNr == 26){ //Nėra spalvos: balta #FFFFFF: white
            NustatytiSpalvosHinta("#FFFFFF", getResources().getString(R.string.white), getResources().getString(R.string.textC), getResources().getString(R.string.colorIsNot));
        }

        if(hintoNr == 27){ //Nėra spalvos: juoda #000000: black
            NustatytiSpalvosHinta("#000000", getResources().getString(R.string.black), getResources().getString(R.string.textC), getResources().getString(R.string.colorIsNot));
        }

        if(hintoNr == 28){ //Nėra spalvos: pilka #A4A4A4: grey
            NustatytiSpalvosHinta("#A4A4A4", getResources().getString(R.string.grey), getResources().getString(R.string.textC), getResources().getString(R.string.colorIsNot));
        }

        if(hintoNr == 29){ //Nėra spalvos: geltona #F3F781: yellow
            NustatytiSpalvosHinta("#F3F781", getResources().getString(R.string.yellow), getResources().getString(R.string.textC), getResources().getString(R.string.colorIsNot));
        }

        if(hintoNr == 30){ //Nėra spalvos: oranzinė #FAAC58 orange
            NustatytiSpalvosHinta("#FAAC58", getResources().getString(R.string.orange), getResources().getString(R.string.textC), getResources().getString(R.string.colorIsNot));
        }

        if(hintoNr == 31){ //Nėra spalvos: violetinė #AC58FA: purple
            NustatytiSpalvosHinta("#AC58FA", getResources().getString(R.string.purple), getResources().getString(R.string.textC), getResources().getString(R.string.colorIsNot));
        }

        //-----------------------------------------------------------------------------------

        if(hintoNr == 32){ //Nėra fono spalvos: raudona #FA5858: red
            NustatytiSpalvosHinta("#FA5858", getResources().getString(R.string.red), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIsNot));
        }

        if(hintoNr == 33){ //Nėra fono spalvos: mėlyna #2E9AFE: blue
            NustatytiSpalvosHinta("#2E9AFE", getResources().getString(R.string.blue), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIsNot));
        }

        if(hintoNr == 34){ //Nėra fono spalvos: žalia #58FA82: green
            NustatytiSpalvosHinta("#58FA82", getResources().getString(R.string.green), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIsNot));
        }

        if(hintoNr == 35){ //Nėra fono spalvos: balta #FFFFFF: white
            NustatytiSpalvosHinta("#FFFFFF", getResources().getString(R.string.white), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIsNot));
        }

        if(hintoNr == 36){ //Nėra fono spalvos: juoda #000000: black
            NustatytiSpalvosHinta("#000000", getResources().getString(R.string.black), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIsNot));
        }

        if(hintoNr == 37){ //Nėra fono spalvos: pilka #A4A4A4: grey
            NustatytiSpalvosHinta("#A4A4A4", getResources().getString(R.string.grey), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIsNot));
        }

        if(hintoNr == 38){ //Nėra fono spalvos: geltona #F3F781: yellow
            NustatytiSpalvosHinta("#F3F781", getResources().getString(R.string.yellow), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIsNot));
        }

        if(hintoNr == 39){ //Nėra fono spalvos: oranzinė #FAAC58 orange
            NustatytiSpalvosHinta("#FAAC58", getResources().getString(R.string.orange), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIsNot));
        }

        if(hintoNr == 40){ //Nėra fono spalvos: violetinė #AC58FA: purple
            NustatytiSpalvosHinta("#AC58FA", getResources().getString(R.string.purple), getResources().getString(R.string.backgC), getResources().getString(R.string.colorIsNot));
        }
    }

    /**
     * Shows a colour hint only when the colour is really among the nine tiles, then colours the
     * word itself with a different palette colour. When the colour is missing it draws a new hint,
     * so hintoNr always ends as the hint on screen.
     */
    public void NustatytiSpalvosHinta(String reikiamaSpalva, String spalvosPavadinimas, String antraste, String spalvaYraNera /*(yra arba nera spalva)*/){
        // Set first; if the colour turns out to be missing, the recursive NustatytiHinta call
        // overwrites it.
        pick.setText(R.string.pickanumberwhichooo);

        //Patikrina ar tarp sugeneruotu spalvu yra reikiama spalva
        boolean yraVienodas = false;
        // The array is chosen by comparing antraste with the resource strings, so callers must
        // pass exactly getString(textC) or getString(backgC); any other heading finds no match and
        // a new hint is drawn.
        if(antraste.equals(getResources().getString(R.string.textC))){
            for (int i = 0; i < 9; i++) { if (randomSpalvosFonto[i].equals(reikiamaSpalva)) { yraVienodas = true; } }
        } else if (antraste.equals( getResources().getString(R.string.backgC) )){
            for (int i = 0; i < 9; i++) { if (randomSpalvosBackground[i].equals(reikiamaSpalva)) { yraVienodas = true; } }
        }

        String hintoSpalva = "#000000";

        // Both "is" and "is not" hints need the colour to be present. This guarantees an "is" hint
        // has an answer; otherwise NustatytiHinta is called again. That recursion ends because the
        // largest and smallest hints never redraw.
        if(yraVienodas){
            //Spalvos pavadinimas nuspalvinamas kita, nei jis pats nurodo, spalva
            boolean vienodi = true;
            // Draws palette colours until one differs from the named colour. Named "#FA5858", a
            // draw of index 9 gives "#FA5858" and is rejected, while index 4 gives "#2E9AFE" and
            // ends the loop.
            while (vienodi){
                int n = new Random().nextInt(44);
                hintoSpalva = visosSpalvos[n];
                if( hintoSpalva.equals(reikiamaSpalva) == false ){
                    vienodi = false;
                }
            }

            hint1.setTextSize(getResources().getDimension(R.dimen.a20) / getResources().getDisplayMetrics().density);
            hint2.setTextSize(getResources().getDimension(R.dimen.a20) / getResources().getDisplayMetrics().density);
            hint3.setTextSize(getResources().getDimension(R.dimen.a30) / getResources().getDisplayMetrics().density);
            // Only hint3, which holds the colour name, is tinted; hint1 and hint2 keep their
            // existing colour.
            hint3.setTextColor(Color.parseColor(hintoSpalva));

            hint1.setText(antraste);
            hint2.setText(spalvaYraNera);
            hint3.setText(spalvosPavadinimas);
        } else{
            //Tokios spalvos nera - generuojamas kitas hintas
            NustatytiHinta();
        }
    }

    //Skaiciuku paspaudimo metodai
    public void PaspaudusSkaiciuka1(View v){ PaspaudusSkaiciuka(v, 1); }
    /**
     * Thin wrappers that turn each tile into its 1-based number for PaspaudusSkaiciuka.
     */
    public void PaspaudusSkaiciuka2(View v){ PaspaudusSkaiciuka(v, 2); }
    public void PaspaudusSkaiciuka3(View v){ PaspaudusSkaiciuka(v, 3); }
    public void PaspaudusSkaiciuka4(View v){ PaspaudusSkaiciuka(v, 4); }
    public void PaspaudusSkaiciuka5(View v){ PaspaudusSkaiciuka(v, 5); }
    public void PaspaudusSkaiciuka6(View v){ PaspaudusSkaiciuka(v, 6); }
    public void PaspaudusSkaiciuka7(View v){ PaspaudusSkaiciuka(v, 7); }
    public void PaspaudusSkaiciuka8(View v){ PaspaudusSkaiciuka(v, 8); }
    public void PaspaudusSkaiciuka9(View v){ PaspaudusSkaiciuka(v, 9); }

    //Patikrina ar paspaustas skaiciukas atitinka hinta
    public void PaspaudusSkaiciuka(View view, int skaiciukoNumeris){
        // Each hint number from 1 to 60 sets teisingas in exactly one branch below, using the same
        // grouping as NustatytiHinta, so the two methods must be changed together. Positive hints
        // use a check directly; negative hints negate the same check.
        if(hintoNr == 1 || hintoNr == 41){ //Didžiausias
            teisingas = ArMax(skaiciukoNumeris);
        }

        if(hintoNr == 2 || hintoNr == 42){ //Mažiausias
            teisingas = ArMin(skaiciukoNumeris);
        }

        if(hintoNr == 3 || hintoNr == 43){ //Raudona #FA5858
            teisingas = ArSutampaFontoSpalva( skaiciukoNumeris, "#FA5858");
        }

        if(hintoNr == 4 || hintoNr == 44){ //Mėlyna #2E9AFE
            teisingas = ArSutampaFontoSpalva( skaiciukoNumeris, "#2E9AFE");
        }

        if(hintoNr == 5 || hintoNr == 45){ //Žalia #58FA82
            teisingas = ArSutampaFontoSpalva( skaiciukoNumeris, "#58FA82");
        }

        if(hintoNr == 6 || hintoNr == 46){ //Balta #FFFFFF
            teisingas = ArSutampaFontoSpalva( skaiciukoNumeris, "#FFFFFF");
        }

        if(hintoNr == 7 || hintoNr == 47){ //Juoda #000000
            teisingas = ArSutampaFontoSpalva( skaiciukoNumeris, "#000000");
        }

        if(hintoNr == 8 || hintoNr == 48){ //Pilka #A4A4A4
            teisingas = ArSutampaFontoSpalva( skaiciukoNumeris, "#A4A4A4");
        }

        if(hintoNr == 9 || hintoNr == 49){ //Geltona #F3F781
            teisingas = ArSutampaFontoSpalva( skaiciukoNumeris, "#F3F781");
        }

        if(hintoNr == 10 || hintoNr == 50){ //Oranzinė #FAAC58
            teisingas = ArSutampaFontoSpalva( skaiciukoNumeris, "#FAAC58");
        }

        if(hintoNr == 11 || hintoNr == 51){ //Violetinė #AC58FA
            teisingas = ArSutampaFontoSpalva( skaiciukoNumeris, "#AC58FA");
        }

        if(hintoNr == 12 || hintoNr == 52){ //Raudonas fonas #FA5858
            teisingas = ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#FA5858");
        }

        if(hintoNr == 13 || hintoNr == 53){ //Mėlynas fonas #2E9AFE
            teisingas = ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#2E9AFE");
        }

        if(hintoNr == 14 || hintoNr == 54){ //Žalias fonas #58FA82
            teisingas = ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#58FA82");
        }

        if(hintoNr == 15 || hintoNr == 55){ //Baltas fonas #FFFFFF
            teisingas = ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#FFFFFF");
        }

        if(hintoNr == 16 || hintoNr == 56){ //Juodas fonas #000000
            teisingas = ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#000000");
        }

        if(hintoNr == 17 || hintoNr == 57){ //Pilkas fonas #A4A4A4
            teisingas = ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#A4A4A4");
        }

        if(hintoNr == 18 || hintoNr == 58){ //Geltonas fonas #F3F781
            teisingas = ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#F3F781");
        }

        if(hintoNr == 19 || hintoNr == 59){ //Oranžinis fonas #FAAC58
            teisingas = ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#FAAC58");
        }

        if(hintoNr == 20 || hintoNr == 60){ //Violetinis fonas #AC58FA
            teisingas = ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#AC58FA");
        }

        /*----- NEIGIAMI HINTAI -----*/

        if(hintoNr == 21){ //Ne didžiausias
            teisingas = !ArMax(skaiciukoNumeris);
        }

        if(hintoNr == 22){ //Ne mažiausias
            teisingas = !ArMin(skaiciukoNumeris);
        }

        if(hintoNr == 23){ //Raudona #FA5858
            teisingas = !ArSutampaFontoSpalva( skaiciukoNumeris, "#FA5858");
        }

        if(hintoNr == 24){ //Mėlyna #2E9AFE
            teisingas = !ArSutampaFontoSpalva( skaiciukoNumeris, "#2E9AFE");
        }

        if(hintoNr == 25){ //Žalia #58FA82
            teisingas = !ArSutampaFontoSpalva( skaiciukoNumeris, "#58FA82");
        }

        if(hintoNr == 26){ //Balta #FFFFFF
            teisingas = !ArSutampaFontoSpalva( skaiciukoNumeris, "#FFFFFF");
        }

        if(hintoNr == 27){ //Juoda #000000
            teisingas = !ArSutampaFontoSpalva( skaiciukoNumeris, "#000000");
        }

        if(hintoNr == 28){ //Pilka #A4A4A4
            teisingas = !ArSutampaFontoSpalva( skaiciukoNumeris, "#A4A4A4");
        }

        if(hintoNr == 29){ //Geltona #F3F781
            teisingas = !ArSutampaFontoSpalva( skaiciukoNumeris, "#F3F781");
        }

        if(hintoNr == 30){ //Oranzinė #FAAC58
            teisingas = !ArSutampaFontoSpalva( skaiciukoNumeris, "#FAAC58");
        }

        if(hintoNr == 31){ //Violetinė #AC58FA
            teisingas = !ArSutampaFontoSpalva( skaiciukoNumeris, "#AC58FA");
        }

        if(hintoNr == 32){ //Raudonas fonas #FA5858
            teisingas = !ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#FA5858");
        }

        if(hintoNr == 33){ //Mėlynas fonas #2E9AFE
            teisingas = !ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#2E9AFE");
        }

        if(hintoNr == 34){ //Žalias fonas #58FA82
            teisingas = !ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#58FA82");
        }

        if(hintoNr == 35){ //Baltas fonas #FFFFFF
            teisingas = !ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#FFFFFF");
        }

        if(hintoNr == 36){ //Juodas fonas #000000
            teisingas = !ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#000000");
        }

        if(hintoNr == 37){ //Pilkas fonas #A4A4A4
            teisingas = !ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#A4A4A4");
        }

        if(hintoNr == 38){ //Geltonas fonas #F3F781
            teisingas = !ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#F3F781");
        }

        if(hintoNr == 39){ //Oranžinis fonas #FAAC58
            teisingas = !ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#FAAC58");
        }

        if(hintoNr == 40){ //Violetinis fonas #AC58FA
            teisingas = !ArSutampaBackgroundoSpalva( skaiciukoNumeris, "#AC58FA");
        }

        // A hit adds a point and draws the next round; a miss opens the lose screen. The timer and
        // sound are handled afterwards by the tile listener.
        if(teisingas){
            PridetiTaska();
            NustatytiReiksmes();
        } else{
            YouLose();
        }
    }

    //Tikrina ar sis skaicius didžiausias
    public boolean ArMax(int paspaustoNr){
        // Starts as true and fails only when some tile is strictly greater. With values 40, 90,
        // 90, tapping either 90 counts as largest.
        boolean geras = true;
        int tempVerte;

        // Tile text is always a number written by NustatytiReiksmes, so the cast and parse hold;
        // the loop includes the tapped tile, which can't beat itself.
        int paspaustoVerte = Integer.parseInt( (String)skaiciukas[paspaustoNr-1].getText() );

        for(int i = 0; i < 9; i++){
            tempVerte = Integer.parseInt( (String)skaiciukas[i].getText() );
            if(tempVerte > paspaustoVerte){
                geras = false;
                break; //Nustoja tikrinti
            }
        }

        return geras;
    }

    //Tikrina ar šis skaičius mažiausias
    public boolean ArMin(int paspaustoNr){
        // Mirror of ArMax: fails only when some tile is strictly smaller, so tied minima all count
        // as correct.
        boolean geras = true;
        int tempVerte;

        int paspaustoVerte = Integer.parseInt( (String)skaiciukas[paspaustoNr-1].getText() );

        for(int i = 0; i < 9; i++){
            tempVerte = Integer.parseInt( (String)skaiciukas[i].getText() );
            if(tempVerte < paspaustoVerte){
                geras = false;
                break; //Nustoja tikrinti
            }
        }

        return geras;
    }

    public boolean ArSutampaFontoSpalva(int paspaustoNr, String reikiamaSpalva){
        // Converts the 1-based tile number back to the array index; equality is by colour string,
        // so any of the repeated palette entries matches.
        String paspaustoFontoSpalva = randomSpalvosFonto[paspaustoNr - 1];
        return (paspaustoFontoSpalva.equals(reikiamaSpalva));
    }

    public boolean ArSutampaBackgroundoSpalva(int paspaustoNr, String reikiamaSpalva){
        String paspaustoBackgroundoSpalva = randomSpalvosBackground[paspaustoNr - 1];
        return (paspaustoBackgroundoSpalva.equals(reikiamaSpalva));
    }

    /**
     * Shows the running score after each correct tap, as the pointsGame text followed by the
     * number.
     */
    public void PridetiTaska(){
        taskai++;
        taskuAtvaizdavimas.setText(getResources().getString(R.string.pointsGame) + taskai);
    }



    //Metodas atsitiktinėms skaiciuku teksto ir fono spalvoms
    public void GeneruotiSpalvas(){
        // Draws text colours first and remembers their indexes, so the second pass can keep each
        // tile's background different from its text.
        boolean vienodi = true;
        int[] fontoSpalvuIndexai = new int[9];
        Random rand = new Random();

        for (int i = 0; i < 9; i++){
            rand = new Random();
            // Index 0..43 into visosSpalvos; the chosen string is kept in randomSpalvosFonto for
            // the hint checks.
            int n = rand.nextInt(44);
            fontoSpalvuIndexai[i] = n;
            skaiciukas[i].setTextColor(Color.parseColor( visosSpalvos[n] ) );
            randomSpalvosFonto[i] = visosSpalvos[n];
        }

        //Fono spalva turi skirtis nuo teksto spalvos
        for (int i = 0; i < 9; i++){
            vienodi = true;

            int n = 0;
            while (vienodi){
                rand = new Random();
                n = rand.nextInt(44);
                // Compares colour strings, not indexes. A tile with text index 7 ("#000000")
                // rejects background index 16, also "#000000", and accepts index 4 ("#2E9AFE").
                if( visosSpalvos[ fontoSpalvuIndexai[i] ].equals(  visosSpalvos[n]  ) == false){
                    vienodi = false;
                }
            }
            skaiciukas[i].setBackgroundColor(Color.parseColor( visosSpalvos[n] ) );
            randomSpalvosBackground[i] = visosSpalvos[n];
        }
    }

    /**
     * Ends a game; reached both from a wrong tap and from CounterClass.onFinish. It locks the
     * tiles and shows the final score.
     */
    public void YouLose(){
        for (int i = 0; i < 9; i++){
            skaiciukas[i].setEnabled(false);
        }
        youLoseTaskai.setText(getResources().getString(R.string.pointsGame)+taskai);

        //Pasileidžia animacija, kad parodytų YouLose ekraną
        youLose.bringToFront();
        youLose.startAnimation(animFadeIn);
        youLose.setVisibility(View.VISIBLE);

        // The name field only appears for a qualifying score; PasleptiYouLose checks the same
        // condition again when the player tries to leave.
        if(ArYraRekordas()){
            vardas.setVisibility(View.VISIBLE);
            rekordas.setVisibility(View.VISIBLE);
            vardas.setEnabled(true);
        }
    }

    /**
     * Closes the lose screen and starts a new game, unless a record still needs handling. With a
     * record and an empty name it opens the save prompt and leaves galiIsjungt false; with a name
     * it saves first and then continues.
     */
    public void PasleptiYouLose(View view){
        galiIsjungt = true;
        if(ArYraRekordas()){
            galiIsjungt = false;
            String vardoStringas = String.valueOf(vardas.getText());
            // An empty name doesn't close the screen; the prompt asks whether to drop the record,
            // and saugoti or nesaugoti decides what happens next.
            if(vardoStringas.equals("")){//Vardas neivestas - klausiama ar nesaugoti rekordo
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(vardas.getWindowToken(), 0);
                tamsusFonas.setVisibility(View.VISIBLE);
                arNesaugotReko.setVisibility(View.VISIBLE);
                arNesaugotReko.bringToFront();
            } else{
                // Inserts the score under the typed name before the field is hidden and the new
                // game resets taskai, since PertvarkytRezus reads taskai.
                PertvarkytRezus(vardoStringas);
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(vardas.getWindowToken(), 0);
                vardas.setVisibility(View.GONE);
                rekordas.setVisibility(View.GONE);
                galiIsjungt = true;
            }
        }

        // Reached when there was no record or the record was just saved; resets points and draws a
        // new round. The caller starts the timer and enables the tiles.
        if(galiIsjungt){
            youLose.clearAnimation();
            youLose.setVisibility(View.GONE);
            //Pradedamas naujas zaidimas
            taskai = 0;
            taskuAtvaizdavimas.setText(R.string.points0);
            NustatytiReiksmes();
            tryAgain.setEnabled(true);
        }
    }

    /**
     * Enables the tiles and draws the first real round; the Ready listener has already started the
     * timer.
     */
    public void PasleptiAreYouReady(View view){
        for (int i = 0; i < 9; i++){
            skaiciukas[i].setEnabled(true);
        }
        arPasirenges.clearAnimation();
        arPasirenges.setVisibility(View.GONE);
        taskai = 0;
        taskuAtvaizdavimas.setText(R.string.points0);
        NustatytiReiksmes();
    }

    /**
     * A score qualifies when it is positive and either the tenth slot is empty ("---") or the
     * score is at least the tenth score. A missing key reads as "0", so any positive score then
     * qualifies.
     */
    public boolean ArYraRekordas(){
        boolean aukstesnis = true;
        // Tikrinamas dešimtas rezultatas
        SharedPreferences prefs = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        String paskutinioRezultatoTextas = prefs.getString("score10", "0");

        //Patikrina ar rezultatas aukštesnis
        if(taskai == 0){
            aukstesnis = false;
        } else if(paskutinioRezultatoTextas.equals("---")){
            //Dešimtukas dar neužpildytas
        } else{
            int paskutinisRezultatas = Integer.parseInt(paskutinioRezultatoTextas);
            // Ties with the tenth place still count, matching PertvarkytRezus, which places ties
            // above existing entries.
            if(taskai < paskutinisRezultatas){
                aukstesnis = false;
            }
        }
        return aukstesnis;
    }

    /**
     * Reads the ten slots, finds where taskai belongs in the descending table, shifts lower
     * entries down one and writes all ten back. It expects filled slots to come first, as this
     * method itself always leaves them.
     */
    public void PertvarkytRezus(String vardas){
        SharedPreferences prefs = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        //Nuskaito visus issaugotus rezultatus
        String[] scores = new String[10];
        String[] scoreNames = new String[10];
        int kiekRezultatų = 0;
        for ( int i = 0; i < 10; i++) {
            scores[i] = prefs.getString( "score"+(i+1) , "---" );
            scoreNames[i] = prefs.getString( "scoreName"+(i+1) , "---" );
            if(scores[i].equals("---")){
                //Tuščia vieta
            } else{
                // Counts filled slots; together with the rule above, the filled ones are exactly
                // indexes 0..kiekRezultatų-1.
                kiekRezultatų++;
            }
        }

        int rezoVieta = -1;
        //Suranda rezo vieta
        for ( int i = kiekRezultatų-1 ; i > -1; i--) {
            if(scores[i].equals("---")){
            } else{
                if(taskai >= Integer.parseInt(scores[i])){
                    rezoVieta = i;
                }
            }
        }
        if (rezoVieta == -1){
            // No filled score is beaten, so the new one goes right after the last filled slot.
            rezoVieta = kiekRezultatų; //Rezultatas dedamas į galą
        } else{
            // A full table shifts from slot 9 up to the insert point, so the old tenth entry is
            // overwritten and lost.
            if (kiekRezultatų == 10){
                for(int i = kiekRezultatų-1; i > rezoVieta; i--){
                    //Perstumiami žemesni rezultatai, paskutinis iškrenta
                    scores[i] = scores[i-1];
                    scoreNames[i] = scoreNames[i-1];
                }
            } else{
                // With free space, shifting starts at the first empty slot. Inserting 7 into [10,
                // 8, 5] copies 5 into slot 3, then slot 2 takes 7, giving [10, 8, 7, 5].
                for(int i = kiekRezultatų; i > rezoVieta; i--){
                    //Perstumiami žemesni rezultatai
                    scores[i] = scores[i-1];
                    scoreNames[i] = scoreNames[i-1];
                }
            }
        }
        // With no saved scores the first result always goes to the top slot.
        if(kiekRezultatų == 0){ rezoVieta = 0; }
        scores[rezoVieta] = String.valueOf(taskai);
        scoreNames[rezoVieta] = vardas;
        //Išsaugomi pertvarkyti scores ir scoreNames rezultatai
        SharedPreferences.Editor editor = prefs.edit();
        for ( int i = 0; i < 10; i++) {
            // All ten slots are written back, including "---" placeholders, so the table always
            // holds ten keys of each kind.
            editor.putString( "score"+ (i+1), scores[i] );
            editor.putString( "scoreName"+ (i+1), scoreNames[i] );
            editor.apply();
        }
    }

    /**
     * The five-second countdown for one round; it drives the progress bar and ends the game on
     * timeout. As an inner class it reaches the activity's fields directly.
     */
    public class CounterClass extends CountDownTimer {
        /**
         * This timer has its own player for the timeout sound, created along with the timer and
         * released in onDestroy.
         */
        MediaPlayer no = MediaPlayer.create(getBaseContext(), R.raw.no);

        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //Likusio laiko reikšmė progress bar'ui
            long likusiosSekundesLong = TimeUnit.MILLISECONDS.toMillis(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
            // The derived value is the remaining milliseconds minus the whole seconds left times
            // 60. For 4500 ms: 4 s × 60 = 240, so progress is 4260; under 1000 ms the value equals
            // the milliseconds left.
            int likusiosSekundesInt = (int) likusiosSekundesLong; //Konvertuojam
            progressBar.setProgress(likusiosSekundesInt);
        }

        @Override
        public void onFinish() {
            // Uses the timer's own player rather than the activity's, respecting the same sound
            // setting.
            if(garsasIjungtas){
                no.start();
            }
            YouLose();
            // The bar is set to empty explicitly, since the last onTick may come before the time
            // fully runs out.
            progressBar.setProgress(0);
        }
    }
}
