/*
 * Drives the game screen under Robolectric. ready() starts a round, idle() advances the main
 * looper so the round timer runs, and answers() and tile() work out from the dealt board which
 * tiles satisfy the current hint. The tests cover scoring, losing, the five-second timer, retrying
 * and the back button. pick() deals a fixed board so hintRules can check each kind of hint
 * directly against PaspaudusSkaiciuka. Every test starts from Phone.setUp, which empties the list
 * of media players that the sound checks read.
 */
package lt.torsara.marijus.pickanumber;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Colours and their names share an index; a colour hint h from 3 to 20 maps to index (h - 3) %
     * 9, so 3 is text red and 20 is background purple.
     */
    static final String[] COLOURS = {"#FA5858", "#2E9AFE", "#58FA82", "#FFFFFF", "#000000", "#A4A4A4", "#F3F781", "#FAAC58", "#AC58FA"};
    static final String[] NAMES = {"red", "blue", "green", "white", "black", "grey", "yellow", "orange", "purple"};

    @Before
    public void setUp() {
        Phone.setUp();
    }

    /** The game as the menu's Play opens it, with Ready pressed. */
    static MainActivity ready() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before Ready the overlay covers the board and the tiles take no presses.
        assertEquals(View.VISIBLE, game.arPasirenges.getVisibility());
        assertFalse(game.skaiciukas[0].isEnabled());
        game.findViewById(R.id.readyButton).performClick();
        return game;
    }

    static void idle(long millis) {
        // Runs everything the main looper has due within the given time, which is how the round
        // timer and its progress bar move forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static int number(MainActivity game, int tile) {
        return Integer.parseInt(text(game.skaiciukas[tile]));
    }

    /** Whether a tile (0-based) answers the hint, worked out apart from the game's checks. */
    static boolean answers(MainActivity game, int tile) {
        // Numbers 41 to 60 mean the same as 1 to 20, and 21 to 40 are the negated forms of 1 to
        // 20; for example 43 becomes 3 (text red) and 40 becomes 20 with not set (background not
        // purple).
        int hint = game.hintoNr > 40 ? game.hintoNr - 40 : game.hintoNr;
        boolean not = hint > 20;
        if (not) hint -= 20;
        // Tiles hold 0 to 98, so 0 and 99 are safe starting points for the maximum and minimum.
        int max = 0, min = 99;
        for (int i = 0; i < 9; i++) {
            max = Math.max(max, number(game, i));
            min = Math.min(min, number(game, i));
        }
        boolean is;
        String sentence = text(game.pick) + " " + text(game.hint1) + " " + text(game.hint2) + " " + text(game.hint3);
        // Hints 1 and 2 compare against the largest or smallest number, so tied tiles all count; 3
        // to 11 test text colour and 12 to 20 background colour. Each branch also checks that the
        // four hint views read as the expected sentence.
        if (hint <= 2) {
            is = number(game, tile) == (hint == 1 ? max : min);
            assertEquals("Pick a number which has " + (not ? "not " : "") + (hint == 1 ? "the largest" : "the smallest") + " value", sentence);
        } else {
            String[] layer = hint <= 11 ? game.randomSpalvosFonto : game.randomSpalvosBackground;
            is = layer[tile].equals(COLOURS[(hint - 3) % 9]);
            assertEquals("Pick a number whose " + (hint <= 11 ? "text" : "background") + " colour is " + (not ? "not " : "") + NAMES[(hint - 3) % 9], sentence);
        }
        // Negation flips the result, so a tile matching a not-hint answers it wrongly.
        return is != not;
    }

    /**
     * Returns the first 0-based tile whose answer equals right, so right=false gives a tile that
     * loses the round.
     */
    static int tile(MainActivity game, boolean right) {
        for (int i = 0; i < 9; i++) {
            if (answers(game, i) == right) return i;
        }
        throw new AssertionError("no such tile");
    }

    @Test
    public void readyDealsARightPickScoresAndAWrongPickLoses() {
        MainActivity game = ready();
        assertEquals(View.GONE, game.arPasirenges.getVisibility());
        for (int i = 0; i < 9; i++) {
            assertTrue(game.skaiciukas[i].isEnabled());
            assertTrue(number(game, i) >= 0 && number(game, i) <= 98);
        }
        // Three seconds pass before the pick, so the later three-second wait would add up to six,
        // past the five-second limit, if the right pick had not restarted the timer.
        idle(3000);
        game.skaiciukas[tile(game, true)].performClick();
        assertEquals(1, Phone.playing(R.raw.yes));
        assertEquals("Points: 1", text(game.taskuAtvaizdavimas));
        idle(3000); // the timer started again on the right pick
        assertEquals(View.GONE, game.youLose.getVisibility());

        game.skaiciukas[tile(game, false)].performClick();
        assertEquals(1, Phone.playing(R.raw.no));
        assertEquals(View.VISIBLE, game.youLose.getVisibility());
        assertEquals("Points: 1", text(game.youLoseTaskai));
        // After a loss the tiles no longer take presses; one middle tile is sampled.
        assertFalse(game.skaiciukas[4].isEnabled());
    }

    @Test
    public void theTimerEndsTheRoundAfterFiveSeconds() {
        MainActivity game = ready();
        idle(2500);
        // Progress tracks elapsed milliseconds, so after 2500 ms it sits between 2000 and 3000.
        assertTrue(game.progressBar.getProgress() > 2000 && game.progressBar.getProgress() < 3000);
        // At 4900 ms the round is still alive; 200 ms more crosses five seconds, which ends it and
        // clears the bar.
        idle(2400);
        assertEquals(View.GONE, game.youLose.getVisibility());
        idle(200);
        assertEquals(View.VISIBLE, game.youLose.getVisibility());
        assertEquals(0, game.progressBar.getProgress());
        assertFalse(game.skaiciukas[0].isEnabled());
    }

    @Test
    public void tryAgainAfterALossWithNoRecordStartsANewRound() {
        MainActivity game = ready();
        game.skaiciukas[tile(game, false)].performClick();
        // A loss at zero points is no record, so the record entry stays hidden and Try again needs
        // no name.
        assertEquals(View.GONE, game.rekordas.getVisibility());
        game.findViewById(R.id.tryAgain).performClick();
        assertEquals(View.GONE, game.youLose.getVisibility());
        assertEquals("Points: 0", text(game.taskuAtvaizdavimas));
        assertTrue(game.skaiciukas[8].isEnabled());
        // Checks that the new round's hint sentence matches its hintoNr; the returned answer is
        // not needed.
        answers(game, 0);
        // A full round's time after Try again ends the new round, which shows the timer was
        // started afresh.
        idle(5100);
        assertEquals(View.VISIBLE, game.youLose.getVisibility());
    }

    @Test
    public void backButtonLeavesAndStopsTheTimer() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity game = screen.get();
        game.findViewById(R.id.readyButton).performClick();
        game.findViewById(R.id.backButton).performClick();
        assertTrue(game.isFinishing());
        // Six seconds is past the round limit, so a still-hidden loss screen shows leaving the
        // screen stopped the timer.
        idle(6000);
        assertEquals(View.GONE, game.youLose.getVisibility());
        screen.destroy();
        // Destroying the game must release every media player it made.
        assertEquals(0, Phone.unreleased());
    }

    /** Deals a fixed board, sets the hint and picks a tile (1-based); tells if the pick was right. */
    static boolean pick(MainActivity game, int hint, int tile) {
        // In this board 98 is largest at tiles 2 and 4 and 3 is smallest at tiles 3 and 5
        // (1-based); tile 1 alone has red text and tile 2 alone a purple background, the rest
        // black text on white.
        String[] numbers = {"5", "98", "3", "98", "3", "7", "50", "60", "70"};
        for (int i = 0; i < 9; i++) game.skaiciukas[i].setText(numbers[i]);
        Arrays.fill(game.randomSpalvosFonto, 0, 9, "#000000");
        Arrays.fill(game.randomSpalvosBackground, 0, 9, "#FFFFFF");
        game.randomSpalvosFonto[0] = "#FA5858";
        game.randomSpalvosBackground[1] = "#AC58FA";
        game.hintoNr = hint;
        // Calls the pick handler directly with the view and its 1-based index instead of a click;
        // teisingas then holds whether that pick answered the hint.
        game.PaspaudusSkaiciuka(game.skaiciukas[tile - 1], tile);
        return game.teisingas;
    }

    @Test
    public void hintRules() {
        MainActivity game = ready();
        // Largest and smallest: tied tiles both count.
        assertTrue(pick(game, 1, 2) && pick(game, 41, 4) && pick(game, 2, 3) && pick(game, 42, 5));
        // Tile 1 holds 5, neither largest nor smallest.
        assertFalse(pick(game, 1, 1) || pick(game, 2, 1));
        // 21 and 22 are not-largest and not-smallest: tile 1 (5) and tile 2 (98) pass, while tile
        // 4 (largest) and tile 3 (smallest) fail.
        assertTrue(pick(game, 21, 1) && pick(game, 22, 2));
        assertFalse(pick(game, 21, 4) || pick(game, 22, 3));
        // Text colour red (3) and background purple (20), with "is" and "is not".
        assertTrue(pick(game, 3, 1) && pick(game, 43, 1) && pick(game, 20, 2) && pick(game, 60, 2));
        assertFalse(pick(game, 3, 2) || pick(game, 20, 1));
        // 23 is text not red and 40 is background not purple; tile 2 has black text and tile 1 a
        // white background, so both pass.
        assertTrue(pick(game, 23, 2) && pick(game, 40, 1));
        assertFalse(pick(game, 23, 1) || pick(game, 40, 2));

        // A colour hint stands when a tile has that colour, and its word is drawn in another colour.
        game.NustatytiSpalvosHinta("#FA5858", "red", "text", "colour is");
        assertEquals("text colour is red", text(game.hint1) + " " + text(game.hint2) + " " + text(game.hint3));
        // The colour word must be drawn in a colour other than the one it names.
        assertNotEquals(0xFFFA5858, game.hint3.getCurrentTextColor());
        // With no tile of that colour, another hint is drawn.
        Arrays.fill(game.randomSpalvosBackground, 0, 9, "#000000");
        game.NustatytiSpalvosHinta("#FA5858", "red", "background", "colour is");
        // Every background is now black, so no tile has a red background and the hint is redrawn;
        // answers then checks the replacement's sentence against its hintoNr.
        assertNotEquals("background colour is red", text(game.hint1) + " " + text(game.hint2) + " " + text(game.hint3));
        answers(game, 0);
    }
}
