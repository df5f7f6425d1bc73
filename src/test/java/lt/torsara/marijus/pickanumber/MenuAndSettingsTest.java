/*
 * Checks the menu and settings screens under Robolectric, each test starting from a fresh menu
 * built after Phone.setUp. Saved settings are read back from the "MyPrefs" preferences under
 * "sound" and "vibration". Their effect shows through the click sound's player and the shadow
 * vibrator. The exit test catches the menu's process exit with a security manager so the test run
 * survives it.
 */
package lt.torsara.marijus.pickanumber;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVibrator;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuAndSettingsTest {
    SharedPreferences prefs;
    ActivityController<MenuActivity> menuScreen;
    MenuActivity menu;
    /**
     * Set by openSettings so a test can destroy the settings screen it opened.
     */
    ActivityController<SettingsActivity> settingsScreen;

    @Before
    public void setUp() {
        Phone.setUp();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        menuScreen = Robolectric.buildActivity(MenuActivity.class).setup();
        menu = menuScreen.get();
    }

    /** Milliseconds of the vibration going on now, 0 when none is. */
    long vibrating() {
        ShadowVibrator vibrator = shadowOf((Vibrator) menu.getSystemService(Context.VIBRATOR_SERVICE));
        // The duration is read only while a vibration runs, so a finished one counts as 0.
        return vibrator.isVibrating() ? vibrator.getMilliseconds() : 0;
    }

    SettingsActivity openSettings() {
        menu.findViewById(R.id.settingsButton).performClick();
        // Builds Settings from the intent the menu click started, so it opens as the menu would
        // open it.
        settingsScreen = Robolectric.buildActivity(SettingsActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        return settingsScreen.get();
    }

    /** Opens Settings from the menu, sets the switches and saves. */
    SettingsActivity saveSettings(boolean sound, boolean vibration) {
        SettingsActivity settings = openSettings();
        ((Switch) settings.findViewById(R.id.switch1)).setChecked(sound);
        ((Switch) settings.findViewById(R.id.switch2)).setChecked(vibration);
        settings.findViewById(R.id.saveButton).performClick();
        return settings;
    }

    @Test
    public void settingsStoreBothSwitchesAndShowThemAgain() {
        SettingsActivity settings = saveSettings(false, false);
        assertTrue(settings.isFinishing());
        // The defaults passed are true, so reading false for both shows the save wrote them.
        assertFalse(prefs.getBoolean("sound", true) || prefs.getBoolean("vibration", true));
        settingsScreen.destroy();

        settings = openSettings();
        assertFalse(((Switch) settings.findViewById(R.id.switch1)).isChecked());
        assertFalse(((Switch) settings.findViewById(R.id.switch2)).isChecked());
        // Back is ignored on Settings; Save is what closes it.
        settings.onBackPressed();
        assertFalse(settings.isFinishing());
        settings.findViewById(R.id.saveButton).performClick();
        assertFalse(prefs.getBoolean("sound", true) || prefs.getBoolean("vibration", true));
        settingsScreen.destroy();
        assertEquals(1, Phone.unreleased()); // the menu's
    }

    @Test
    public void menuClicksFollowTheSettings() {
        menu.findViewById(R.id.highscoresButton).performClick();
        assertEquals(1, Phone.playing(R.raw.paspaudimogarsas));
        // With default settings a menu click plays the click sound once and vibrates for 80 ms.
        assertEquals(80, vibrating());

        saveSettings(false, false);
        // Waiting lets the earlier 200 ms sound, the length Phone.setUp gives every source, and
        // the vibration end, so zeros afterwards come from the new settings.
        MainActivityTest.idle(1000);
        menu.findViewById(R.id.highscoresButton).performClick();
        assertEquals(0, Phone.playing(R.raw.paspaudimogarsas));
        assertEquals(0, vibrating());
    }

    @Test
    public void menuButtonsOpenTheirScreensAndBackDoesNothing() {
        ShadowActivity shadow = shadowOf(menu);
        menu.findViewById(R.id.playButton).performClick();
        // getNextStartedActivity takes each started intent off the queue, so every assertion sees
        // the intent of the click just before it.
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.highscoresButton).performClick();
        assertEquals(HighscoresActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.settingsButton).performClick();
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The menu ignores back.
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
        menuScreen.destroy();
        // Destroying the menu must release its click player too.
        assertEquals(0, Phone.unreleased());
    }

    @Test
    public void exitFinishesAndEndsTheProcess() {
        SecurityManager before = System.getSecurityManager();
        int[] status = {-1};
        // Any exit request is recorded and turned into an exception so the test JVM keeps running;
        // checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            menu.findViewById(R.id.exitButton).performClick();
            // Reached only if the click returns without asking the process to end.
            fail("the process should end");
        } catch (SecurityException expected) {
        } finally {
            // The previous manager is put back even when an assertion fails, so later tests run
            // without this hook.
            System.setSecurityManager(before);
        }
        // Finishing is already set when the exit is stopped, so the menu calls finish before
        // asking the process to end, and it asks with status 0.
        assertTrue(menu.isFinishing());
        assertEquals(0, status[0]);
    }
}
