/*
 * Robolectric tests of the ready-made clocks screen. A free clock, when tapped, stores its dial,
 * hour hand and background in "setting" with position 2, and then opens the live-wallpaper picker
 * on the clock service. Clock 4 is locked: unless "lock" holds "unlock", tapping it stores nothing
 * and offers a video in a dialog. The video's reward then stores that clock and opens the picker,
 * as a free clock does.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PredefinedActivityTest {

    private static PredefinedActivity openClocks() {
        return Robolectric.buildActivity(PredefinedActivity.class).setup().get();
    }

    private static SharedPreferences settings(PredefinedActivity activity) {
        return activity.getSharedPreferences("setting", 0);
    }

    /**
     * Every ready-made clock is placed at grid position 2, and setting one always ends by opening
     * the picker.
     */
    private static void assertClockSetAndPickerOpened(PredefinedActivity activity, int clock, int hands, int background) {
        SharedPreferences settings = settings(activity);
        assertEquals(clock, settings.getInt("type_clock", 0));
        assertEquals(hands, settings.getInt("type_hands_hour", 0));
        assertEquals(background, settings.getInt("bg", 0));
        assertEquals(2, settings.getInt("pos", 0));
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(activity, ClockWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void readyMadeClockIsStoredAndOpensThePicker() {
        PredefinedActivity activity = openClocks();
        activity.findViewById(R.id.img_bt_2).performClick();
        // Clock 2 pairs dial 2 and hour hand 2 with background 6.
        assertClockSetAndPickerOpened(activity, R.drawable.clock2, R.drawable.hour_2, R.drawable.bg6);

        activity.findViewById(R.id.btBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockedClockAsksForTheVideoAndItsRewardSetsTheClock() {
        PredefinedActivity activity = openClocks();
        activity.findViewById(R.id.img_bt_4).performClick();
        // Before anything was saved there is no "type_clock" key at all, so its absence shows the
        // locked tap stored nothing.
        assertFalse(settings(activity).contains("type_clock"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.video), ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        // The dialog's title and text come from the video and watch strings.
        assertEquals(activity.getString(R.string.watch), ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());

        // No video loads here, so the yes-button only closes the dialog.
        dialog.findViewById(R.id.btXong).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The ad network's reward, as it would deliver it once the video has played.
        activity.onRewarded(new RewardItem() {
            @Override
            public String getType() {
                return "coins";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        });
        assertClockSetAndPickerOpened(activity, R.drawable.clock4, R.drawable.hour_4, R.drawable.bg4);
    }

    @Test
    public void unlockedClockFourIsSetAtOnce() {
        PredefinedActivity activity = openClocks();
        // This stored flag unlocks clock 4, which then skips the dialog and the video.
        settings(activity).edit().putString("lock", "unlock").apply();
        activity.findViewById(R.id.img_bt_4).performClick();
        assertClockSetAndPickerOpened(activity, R.drawable.clock4, R.drawable.hour_4, R.drawable.bg4);
    }
}
