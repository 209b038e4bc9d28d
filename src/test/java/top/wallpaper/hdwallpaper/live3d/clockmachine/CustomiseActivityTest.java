/*
 * Robolectric tests of the customise menu and of DetailsCustomActivity, which shows one of four
 * fragments picked by the "INTENT_FRAGMENT" extra: 0 background, 1 dial, 2 hands, 3 position. Each
 * fragment test saves choices in the "setting" preferences, opens the screen, and checks that the
 * saved choice's button is framed and the previews show it. It then clicks another button and
 * checks that the frame moves, the old button is cleared and the new value is stored.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import top.wallpaper.hdwallpaper.live3d.clockmachine.customize.BackgroundFragment;
import top.wallpaper.hdwallpaper.live3d.clockmachine.customize.ClockHandsFragment;

@RunWith(RobolectricTestRunner.class)
public class CustomiseActivityTest {

    private static SharedPreferences settings() {
        // Mode 0 is MODE_PRIVATE, and "setting" is the file the screens read and write.
        return RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0);
    }

    private static DetailsCustomActivity openDetails(Intent intent) {
        return Robolectric.buildActivity(DetailsCustomActivity.class, intent).setup().get();
    }

    private static DetailsCustomActivity openFragment(int fragment) {
        return openDetails(new Intent(RuntimeEnvironment.getApplication(), DetailsCustomActivity.class)
                .putExtra("INTENT_FRAGMENT", fragment));
    }

    /** The drawable resource that a view's background was set from, or 0 for none. */
    private static int background(DetailsCustomActivity activity, int id) {
        Drawable drawable = activity.findViewById(id).getBackground();
        // The shadow gives the resource the drawable was inflated from; a button without a
        // background counts as 0, which is how a cleared choice is checked.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    private static void click(DetailsCustomActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void customiseMenuOpensEachFragmentAndThePicker() {
        CustomiseActivity activity = Robolectric.buildActivity(CustomiseActivity.class).setup().get();
        int[] buttons = {R.id.btBackground, R.id.btClockTicks, R.id.btClockHands, R.id.btPosition};
        // The button's index in this array is the fragment index it must send.
        for (int fragment = 0; fragment < buttons.length; fragment++) {
            activity.findViewById(buttons[fragment]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only its
            // own click.
            Intent details = shadowOf(activity).getNextStartedActivity();
            assertEquals(new ComponentName(activity, DetailsCustomActivity.class), details.getComponent());
            assertEquals(fragment, details.getIntExtra("INTENT_FRAGMENT", -1));
        }

        activity.findViewById(R.id.btPreviewWallpaper).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // Preview opens the system live-wallpaper picker, aimed at this app's clock service.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(activity, ClockWallpaperService.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        activity.findViewById(R.id.btBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingFragmentIndexShowsTheBackgrounds() {
        DetailsCustomActivity activity = openDetails(new Intent(RuntimeEnvironment.getApplication(), DetailsCustomActivity.class));
        // Without the extra, the background fragment is shown.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contentCustomise) instanceof BackgroundFragment);
    }

    @Test
    public void rotatedDetailsKeepOneFragment() {
        DetailsCustomActivity activity = Robolectric.buildActivity(DetailsCustomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailsCustomActivity.class)
                        .putExtra("INTENT_FRAGMENT", 2)).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contentCustomise) instanceof ClockHandsFragment);
    }

    @Test
    public void backgroundOpensOnTheSavedChoicesAndStoresTheNewOne() {
        settings().edit().putInt("bg", R.drawable.bg4).putInt("type_clock", R.drawable.clock3)
                .putInt("type_hands_hour", R.drawable.hour_2).apply();
        DetailsCustomActivity activity = openFragment(0);
        // The background screen frames its choice with bg_khung_click2; the dial and hands screens
        // use bg_khung_click.
        assertEquals(R.drawable.bg_khung_click2, background(activity, R.id.imgbt4));
        // The preview uses the select_ image for background 4, while the stored value is bg4
        // itself.
        assertEquals(R.drawable.select_bg4, background(activity, R.id.imgViewBG));
        assertEquals(R.drawable.clock3, background(activity, R.id.imgViewTicks));
        // The saved hour hand hour_2 is previewed with the hand2 image.
        assertEquals(R.drawable.hand2, background(activity, R.id.imgViewHands));

        click(activity, R.id.imgbt7);
        assertEquals(R.drawable.bg_khung_click2, background(activity, R.id.imgbt7));
        assertEquals(0, background(activity, R.id.imgbt4));
        assertEquals(R.drawable.select_bg7, background(activity, R.id.imgViewBG));
        // The click saves at once, with no confirm step.
        assertEquals(R.drawable.bg7, settings().getInt("bg", 0));

        click(activity, R.id.btBack);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialOpensOnTheSavedChoiceAndStoresTheNewOne() {
        settings().edit().putInt("type_clock", R.drawable.clock2).apply();
        DetailsCustomActivity activity = openFragment(1);
        assertEquals(R.drawable.bg_khung_click, background(activity, R.id.imgbt2));
        assertEquals(R.drawable.clock2, background(activity, R.id.imgViewTicks));

        click(activity, R.id.imgbt5);
        assertEquals(R.drawable.bg_khung_click, background(activity, R.id.imgbt5));
        assertEquals(0, background(activity, R.id.imgbt2));
        assertEquals(R.drawable.clock5, background(activity, R.id.imgViewTicks));
        assertEquals(R.drawable.clock5, settings().getInt("type_clock", 0));

        // The next screen's preview shows the dial chosen here.
        assertEquals(R.drawable.clock5, background(openFragment(2), R.id.imgViewTicks));
    }

    @Test
    public void handsOpenOnTheSavedChoiceAndStoreTheNewOne() {
        settings().edit().putInt("type_hands_hour", R.drawable.hour_4).apply();
        DetailsCustomActivity activity = openFragment(2);
        assertEquals(R.drawable.bg_khung_click, background(activity, R.id.imgbt4));
        assertEquals(R.drawable.hand4, background(activity, R.id.imgViewHands));

        click(activity, R.id.imgbt1);
        assertEquals(R.drawable.bg_khung_click, background(activity, R.id.imgbt1));
        assertEquals(0, background(activity, R.id.imgbt4));
        assertEquals(R.drawable.hand1, background(activity, R.id.imgViewHands));
        // The preview shows hand1, but the stored value is the hour_1 drawable.
        assertEquals(R.drawable.hour_1, settings().getInt("type_hands_hour", 0));
    }

    @Test
    public void positionOpensOnTheSavedChoiceAndStoresTheNewOne() {
        DetailsCustomActivity activity = openFragment(3);
        // Nothing saved yet: the centre is framed.
        assertEquals(R.drawable.bg_khung_click, background(activity, R.id.btPos5));

        click(activity, R.id.btPos3);
        assertEquals(R.drawable.bg_khung_click, background(activity, R.id.btPos3));
        assertEquals(0, background(activity, R.id.btPos5));
        // The stored position is the button's number in the grid, here 3.
        assertEquals(3, settings().getInt("pos", 0));

        click(activity, R.id.btBack);
        assertTrue(activity.isFinishing());
    }
}
