/*
 * Robolectric tests of the main menu. On opening it stores half the screen's size as "rong" and
 * "cao", the centre the wallpaper falls back to when its position is outside the grid. Its buttons
 * open the ready-made and customise screens, clear the wallpaper with a toast for success or
 * failure, and lead through a confirm dialog to ExitActivity, which finishes itself after a delay.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.DisplayMetrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /** A system whose wallpaper service fails to clear. */
    @Implements(WallpaperManager.class)
    public static class FailingWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        protected void clear() throws IOException {
            throw new IOException("the wallpaper service failed");
        }
    }

    private static MenuActivity openMenu() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    private static ComponentName nextStarted(MenuActivity menu) {
        return shadowOf(menu).getNextStartedActivity().getComponent();
    }

    @Test
    public void menuStoresHalfTheScreenAndOpensTheClockScreens() {
        MenuActivity menu = openMenu();
        SharedPreferences settings = menu.getSharedPreferences("setting", 0);
        DisplayMetrics screen = menu.getResources().getDisplayMetrics();
        // The values are compared exactly, with a delta of 0, as floats: a 480-pixel-wide screen
        // stores 240.0.
        assertEquals(screen.widthPixels / 2f, settings.getFloat("rong", 0), 0);
        assertEquals(screen.heightPixels / 2f, settings.getFloat("cao", 0), 0);

        menu.findViewById(R.id.btPredefined).performClick();
        assertEquals(new ComponentName(menu, PredefinedActivity.class), nextStarted(menu));
        menu.findViewById(R.id.btCustom).performClick();
        assertEquals(new ComponentName(menu, CustomiseActivity.class), nextStarted(menu));
    }

    @Test
    public void clearResetsTheWallpaperAndSaysSo() {
        MenuActivity menu = openMenu();
        menu.findViewById(R.id.btClear).performClick();
        // clear1 is the toast after a clear that succeeded.
        assertEquals(menu.getString(R.string.clear1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = FailingWallpaperManager.class)
    public void failedClearSaysItFailed() {
        MenuActivity menu = openMenu();
        menu.findViewById(R.id.btClear).performClick();
        // clear2 is the toast after the clear threw.
        assertEquals(menu.getString(R.string.clear2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitDialogLeavesOnYesAndOnlyClosesOnNo() {
        MenuActivity menu = openMenu();
        menu.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btHuy).performClick();
        assertFalse(dialog.isShowing());
        // btHuy only closes the dialog; the menu stays open.
        assertFalse(menu.isFinishing());

        // The exit button opens the same dialog as back does.
        menu.findViewById(R.id.btExit).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btXong).performClick();
        assertFalse(dialog.isShowing());
        // btXong closes the dialog and finishes the menu, which also starts ExitActivity.
        assertTrue(menu.isFinishing());

        Intent exitIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(new ComponentName(menu, ExitActivity.class), exitIntent.getComponent());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(exit.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // ExitActivity is still open at 2.9 s and finished by 3.1 s, so it closes about three
        // seconds in.
        assertTrue(exit.isFinishing());
    }
}
