/*
 * Checks the splash screen that the launcher opens: posted timers light its buttons one after
 * another, and at about five and a half seconds it finishes and starts the menu. A second test
 * leaves during the splash and checks that no timer opens the menu afterwards.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {

    private static int background(LoadActivity activity, int id) {
        // Reads the resource a button's background came from; a button without a background would
        // fail here.
        return shadowOf(((Button) activity.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void launcherStartsTheSplashWhichLightsItsButtonsThenOpensTheMenu() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher entry must be the splash.
        assertEquals(LoadActivity.class.getName(), launch.getComponent().getClassName());
        LoadActivity activity = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(R.drawable.load_den, background(activity, R.id.bt3));
        // At 2.5 s the third light is on (load_den) and the fourth still grey (load_xam).
        assertEquals(R.drawable.load_xam, background(activity, R.id.bt4));

        // Another 3 s, 5.5 s in all: the fifth light is on, the splash finishes and starts the
        // menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(R.drawable.load_den, background(activity, R.id.bt5));
        assertTrue(activity.isFinishing());
        assertEquals(new ComponentName(activity, MenuActivity.class),
                shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void backDuringTheSplashOpensNoMenuLater() {
        ActivityController<LoadActivity> controller = Robolectric.buildActivity(LoadActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // Back at 1.5 s and a full teardown: five more seconds start nothing, so the pending open
        // of the menu was dropped.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
