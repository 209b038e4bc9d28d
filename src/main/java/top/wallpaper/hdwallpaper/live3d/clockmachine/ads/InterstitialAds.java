package top.wallpaper.hdwallpaper.live3d.clockmachine.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * An AdMob interstitial for the first or the second unit in AdIds. It asks for an ad at once and
 * again after one closes, so the next show can find one loaded.
 */
public class InterstitialAds {
    private final InterstitialAd interstitialAd;

    public InterstitialAds(Activity activity, boolean secondary) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(secondary ? AdIds.secondaryInterstitialId : AdIds.primaryInterstitialId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                load();
            }
        });
        load();
    }

    private void load() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean isLoaded() {
        return interstitialAd.isLoaded();
    }

    public void show() {
        interstitialAd.show();
    }
}
