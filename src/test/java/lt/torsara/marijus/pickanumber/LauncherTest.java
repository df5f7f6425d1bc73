/*
 * Resolves the app's launcher entry through the package manager, starts that activity with the
 * launcher intent, and walks the buttons that share a parent with the Play button, printing each
 * label. It checks three things: the launcher resolves to MenuActivity, each button uses the
 * menu's latoFontas typeface, and the labels appear in the expected order.
 */
package lt.torsara.marijus.pickanumber;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Starts the app as a phone's launcher would, and prints what the menu shows. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensTheMenu() throws Exception {
        Phone.setUp();
        // setPackage limits resolution to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(MenuActivity.class.getName(), info.activityInfo.name);

        // The class is loaded from the resolved name rather than named directly, so the activity
        // started is the one the manifest gives the launcher.
        Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        MenuActivity menu = (MenuActivity) Robolectric.buildActivity(start, launcher).setup().get();
        // The menu's buttons are taken as the children of the Play button's parent; the cast in
        // the loop below fails if that layout holds anything but buttons.
        LinearLayout screen = (LinearLayout) ((Button) menu.findViewById(R.id.playButton)).getParent();
        System.out.println("Pick a Number, " + info.activityInfo.name + ":");
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < screen.getChildCount(); i++) {
            Button button = (Button) screen.getChildAt(i);
            assertSame(menu.latoFontas, button.getTypeface());
            System.out.println("  [" + button.getText() + "]");
            shown.append(button.getText()).append(' ');
        }
        // Each label is followed by one space, so the expected string ends in a space; a missing,
        // extra or reordered button changes it.
        assertEquals("Play Highscores Settings Exit ", shown.toString());
    }
}
