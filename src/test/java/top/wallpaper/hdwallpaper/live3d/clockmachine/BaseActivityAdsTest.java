/*
 * Runs the app's screens under Robolectric to check how their shared ad base lays the banner,
 * shares or splits the two interstitial slots and asks again for rewarded videos. The Before and
 * After methods save the default ads query and put it back, with no banner position, so the ad
 * settings one test writes reach no other test. Two doubles stand in for the real ads, letting a
 * test choose whether an ad is loaded and count the shows or requests the activity makes.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ppwdplib.atools.AppTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import top.wallpaper.hdwallpaper.live3d.clockmachine.ads.AdIds;
import top.wallpaper.hdwallpaper.live3d.clockmachine.ads.InterstitialAds;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityAdsTest {
    /**
     * The default primary query, read before each test; it is written back into both query slots
     * afterwards.
     */
    private String adsQuery;

    /** An interstitial that loads when the test says so, and counts its shows. */
    private static class TestInterstitial extends InterstitialAds {
        boolean loaded;
        int shows;

        TestInterstitial(Activity activity) {
            // The real interstitial built here for the primary unit still requests an ad, but it
            // is never consulted, because isLoaded and show are both overridden.
            super(activity, false);
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            shows++;
        }
    }

    /** A rewarded video that loads when the test says so, and keeps the units asked for. */
    private static class TestRewardedVideo implements RewardedVideoAd {
        boolean loaded;
        /**
         * Each unit id passed to loadAd, in order, so a test can count requests and see which unit
         * was asked for.
         */
        final List<String> requests = new ArrayList<>();

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            requests.add(adUnitId);
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        @Override
        public void show() {
        }
    }

    @Before
    public void keepTheDefaultAdsQuery() {
        adsQuery = AppTools.getPrimaryAdsQuery();
    }

    @After
    public void restoreTheAdSettings() {
        // A null first argument leaves no banner position, the state the first test expects: the
        // bottom right.
        AppTools.setAdSettings(null, adsQuery, adsQuery);
    }

    private static View banner(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // addContentView appends the banner after the layout, so it is the content frame's last
        // child.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        return banner;
    }

    private static int bannerGravity(Activity activity) {
        return ((FrameLayout.LayoutParams) banner(activity).getLayoutParams()).gravity;
    }

    @Test
    public void screenLaysItsBannerKeepsOneInterstitialForBothSlotsAndReleasesTheBanner() {
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity menu = controller.get();
        // No position in the ad settings: the bottom right.
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, bannerGravity(menu));
        // Both slots get the same query here, so a single interstitial object serves both.
        assertSame(menu.primaryAds, menu.secondaryAds);

        View banner = banner(menu);
        controller.destroy();
        // Destroying the screen must take the banner out of the view tree, leaving it without a
        // parent.
        assertNull(banner.getParent());
    }

    @Test
    public void bannerPositionFollowsTheAdSettingsAndFallsBackToTheBottomCentre() {
        AppTools.setAdSettings("1", adsQuery, adsQuery);
        assertEquals(Gravity.TOP | Gravity.LEFT,
                bannerGravity(Robolectric.buildActivity(CustomiseActivity.class).setup().get()));
        // Nine lies outside the six spots, so the banner falls back to the bottom centre.
        AppTools.setAdSettings(" 9 ", adsQuery, adsQuery);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                bannerGravity(Robolectric.buildActivity(PredefinedActivity.class).setup().get()));
    }

    @Test
    public void differentAdsQueriesKeepTwoInterstitials() {
        AppTools.setAdSettings(null, "admob", "startapp");
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertNotSame(menu.primaryAds, menu.secondaryAds);
    }

    @Test
    public void previewShowsTheInterstitialOnlyOnceLoaded() {
        CustomiseActivity activity = Robolectric.buildActivity(CustomiseActivity.class).setup().get();
        TestInterstitial interstitial = new TestInterstitial(activity);
        // Swapped in after setup, so the preview button reaches the double and not the real ad.
        activity.primaryAds = interstitial;
        activity.findViewById(R.id.btPreviewWallpaper).performClick();
        assertEquals(0, interstitial.shows);

        interstitial.loaded = true;
        activity.findViewById(R.id.btPreviewWallpaper).performClick();
        assertEquals(1, interstitial.shows);
    }

    @Test
    public void closedRewardedVideoAsksForANewOneUnlessOneIsLoaded() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        TestRewardedVideo video = new TestRewardedVideo();
        // The field is not reachable from this package, so reflection plants the double in
        // BaseActivityAds.
        Field rewardedVideoAd = BaseActivityAds.class.getDeclaredField("rewardedVideoAd");
        rewardedVideoAd.setAccessible(true);
        rewardedVideoAd.set(menu, video);

        menu.onRewardedVideoAdClosed();
        // Nothing is loaded, so the close asks once for the rewarded unit from AdIds.
        assertEquals(List.of(AdIds.rewardedVideoId), video.requests);

        video.loaded = true;
        menu.onRewardedVideoAdClosed();
        // With a video already loaded, the close adds no new request.
        assertEquals(1, video.requests.size());
    }
}
