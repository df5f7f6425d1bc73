/*
 * Tests how a finished round's score becomes a high score. The table lives in the "MyPrefs"
 * preferences as ten numbered score and scoreName pairs, with "---" in empty slots. table() writes
 * a table before the game reads it, stored() reads it back afterwards, and scoreOneAndLose uses
 * MainActivityTest's tile picker to end a round on one point. The tests follow a record from the
 * loss screen to the highscores screen and through the prompt shown for an empty name. They also
 * call the game's ArYraRekordas and PertvarkytRezus on full and partial tables.
 */
package lt.torsara.marijus.pickanumber;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static lt.torsara.marijus.pickanumber.MainActivityTest.ready;
import static lt.torsara.marijus.pickanumber.MainActivityTest.text;
import static lt.torsara.marijus.pickanumber.MainActivityTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    SharedPreferences prefs;

    @Before
    public void setUp() {
        Phone.setUp();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /** Stores score and name pairs from slot 1 on, and "---" after them. */
    void table(String... entries) {
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < 10; i++) {
            // Pair i fills slot i + 1; once the pairs run out, each later slot gets "---", so all
            // ten slots are written.
            editor.putString("score" + (i + 1), 2 * i < entries.length ? entries[2 * i] : "---");
            editor.putString("scoreName" + (i + 1), 2 * i < entries.length ? entries[2 * i + 1] : "---");
        }
        // commit writes synchronously, so the game sees the table as soon as it reads.
        editor.commit();
    }

    String stored() {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 10; i++) {
            // A key the game never wrote reads as "?", which tells an unwritten slot apart from an
            // empty one.
            rows.append(prefs.getString("score" + i, "?")).append(' ').append(prefs.getString("scoreName" + i, "?")).append(',');
        }
        return rows.toString();
    }

    /** Plays a round that ends with one point. */
    static void scoreOneAndLose(MainActivity game) {
        // A right pick then a wrong pick ends the round on one point, enough to bring up the name
        // field on an empty or short table.
        game.skaiciukas[tile(game, true)].performClick();
        game.skaiciukas[tile(game, false)].performClick();
        assertEquals(View.VISIBLE, game.rekordas.getVisibility());
        assertEquals(View.VISIBLE, game.vardas.getVisibility());
    }

    @Test
    public void aRecordSavedInAGameShowsOnTheHighscoresScreen() {
        // Two records leave eight free slots, so a one-point score qualifies.
        table("5", "Jonas", "1", "Petras");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.playButton).performClick();
        // The game is built from the intent the menu's Play started, as a real launch would be.
        MainActivity game = Robolectric.buildActivity(MainActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        game.findViewById(R.id.readyButton).performClick();
        scoreOneAndLose(game);
        game.vardas.setText("Ona");
        // Try again with a name both saves the record and starts a fresh round.
        game.findViewById(R.id.tryAgain).performClick();
        assertEquals(View.GONE, game.youLose.getVisibility());
        assertEquals(View.GONE, game.vardas.getVisibility());
        assertEquals("Points: 0", text(game.taskuAtvaizdavimas));
        assertTrue(game.skaiciukas[0].isEnabled());

        menu.findViewById(R.id.highscoresButton).performClick();
        // Players already open are counted first so the highscores screen can be checked for
        // releasing its own.
        int open = Phone.unreleased();
        ActivityController<HighscoresActivity> screen = Robolectric.buildActivity(HighscoresActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        HighscoresActivity scores = screen.get();
        String shown = "";
        for (int i = 1; i <= 4; i++) {
            // Row views are found by resource name, score1 to score4 and scoreName1 to scoreName4,
            // matching the preference keys.
            int row = scores.getResources().getIdentifier("score" + i, "id", scores.getPackageName());
            int name = scores.getResources().getIdentifier("scoreName" + i, "id", scores.getPackageName());
            shown += text((TextView) scores.findViewById(row)) + " " + text((TextView) scores.findViewById(name)) + ",";
        }
        // The new one-point record is expected ahead of the stored one, so a tie goes above the
        // older entry; the fourth row still shows the empty marker.
        assertEquals("5 Jonas,1 Ona,1 Petras,--- ---,", shown);
        scores.onBackPressed();
        assertFalse(scores.isFinishing());
        // Back is ignored here; the grizti button closes the screen.
        scores.findViewById(R.id.grizti).performClick();
        assertTrue(scores.isFinishing());
        screen.destroy();
        assertEquals(open, Phone.unreleased());
    }

    @Test
    public void anEmptyNameOpensThePromptThatKeepsOrDropsTheRecord() {
        MainActivity game = ready();
        scoreOneAndLose(game);
        game.findViewById(R.id.tryAgain).performClick();
        // An empty name saves nothing yet and instead opens the keep-or-drop prompt over a dark
        // backdrop.
        assertTrue(game.arNesaugotReko.isShown() && game.tamsusFonas.isShown());
        assertFalse(prefs.contains("score1"));

        // saugoti returns to the loss screen so a name can be typed while the record waits.
        game.findViewById(R.id.saugoti).performClick();
        assertEquals(View.GONE, game.arNesaugotReko.getVisibility());
        assertEquals(View.VISIBLE, game.youLose.getVisibility());
        game.vardas.setText("Ona");
        game.findViewById(R.id.tryAgain).performClick();
        // The first 14 characters cover slots 1 and 2: the record landed in slot 1, and slot 2 was
        // written as "---" rather than left unset.
        assertEquals("1 Ona,--- ---,", stored().substring(0, 14));
        assertEquals(View.GONE, game.youLose.getVisibility());

        scoreOneAndLose(game);
        game.vardas.setText("");
        game.findViewById(R.id.tryAgain).performClick();
        // nesaugoti drops the waiting record and starts a new round straight away.
        game.findViewById(R.id.nesaugoti).performClick();
        assertEquals(View.GONE, game.youLose.getVisibility());
        assertEquals(View.GONE, game.arNesaugotReko.getVisibility());
        assertEquals("Points: 0", text(game.taskuAtvaizdavimas));
        assertTrue(game.skaiciukas[0].isEnabled());
        // The table is unchanged, so the dropped score wrote nothing.
        assertEquals("1 Ona,--- ---,", stored().substring(0, 14));
    }

    @Test
    public void arYraRekordas() {
        MainActivity game = ready();
        // Zero points do not qualify, even on an empty table.
        assertFalse(game.ArYraRekordas()); // 0 points, empty table
        game.taskai = 1;
        assertTrue(game.ArYraRekordas());
        table("30", "A");
        // With free slots left, 1 point qualifies even below the stored 30.
        assertTrue(game.ArYraRekordas());
        table("90", "A", "80", "B", "70", "C", "60", "D", "50", "E", "40", "F", "30", "G", "20", "H", "15", "I", "12", "J");
        // On a full table a score equal to the lowest entry (12) still qualifies, and one less
        // does not.
        game.taskai = 12;
        assertTrue(game.ArYraRekordas());
        game.taskai = 11;
        assertFalse(game.ArYraRekordas());
    }

    @Test
    public void pertvarkytRezus() {
        MainActivity game = ready();
        game.taskai = 7;
        game.PertvarkytRezus("A");
        // On an empty table the score takes slot 1 and the other nine read "---".
        assertEquals("7 A," + "--- ---,".repeat(9), stored());

        table("50", "A", "30", "B", "20", "C");
        game.taskai = 30;
        game.PertvarkytRezus("New");
        // 30 goes after 50 but before the stored 30, and the rows below shift down one slot.
        assertEquals("50 A,30 New,30 B,20 C," + "--- ---,".repeat(6), stored());

        table("100", "A", "90", "B", "80", "C", "70", "D", "60", "E", "50", "F", "40", "G", "30", "H", "20", "I", "10", "J");
        game.taskai = 55;
        game.PertvarkytRezus("New");
        // 55 lands in slot 6 between 60 and 50; every entry below shifts down and the tenth, 10,
        // falls off the table.
        assertEquals("100 A,90 B,80 C,70 D,60 E,55 New,50 F,40 G,30 H,20 I,", stored());
    }
}
