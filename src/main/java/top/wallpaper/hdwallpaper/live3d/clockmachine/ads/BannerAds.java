/*
 * Builds an AdMob banner only when both the app id and the banner unit id are non-blank, lays it
 * over the activity's content at one of six spots, and asks for an ad at once. When the ids are
 * blank the view is never made, and destroy then returns at once. destroy frees the ad view, takes
 * it off its parent and clears the field, so a second call also does nothing.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * An AdMob banner laid over the activity's content. Positions "1" to "3" are the top left, centre
 * and right; "4" to "6" the bottom left, centre and right.
 */
public class BannerAds {
    private static final int[] GRAVITIES = {
            Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.RIGHT,
            Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.RIGHT};

    private AdView adView;

    public BannerAds(Activity activity, String position, String adUnitId) {
        if (!isAdmobEnabled()) return;
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        // The position is a decimal string "1" to "6", mapped to GRAVITIES index 0 to 5: "5" gives
        // index 4, the bottom centre. Text that is not a number makes parseInt throw, and a number
        // outside the range overruns the table.
        activity.addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, GRAVITIES[Integer.parseInt(position) - 1]));
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static boolean isAdmobEnabled() {
        return isSet(AdIds.admobAppId) && isSet(AdIds.bannerId);
    }

    public static boolean isStartAppEnabled() {
        return isSet(AdIds.startAppDevId) && isSet(AdIds.startAppAppId);
    }

    private static boolean isSet(String id) {
        return id != null && !id.trim().isEmpty();
    }

    /**
     * getParent is the content frame the constructor added the view to.
     */
    public void destroy() {
        if (adView == null) return;
        adView.destroy();
        ((ViewGroup) adView.getParent()).removeView(adView);
        adView = null;
    }
}
