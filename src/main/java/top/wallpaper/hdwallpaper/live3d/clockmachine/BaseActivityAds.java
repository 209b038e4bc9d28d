/*
 * Sets up the ad and tool SDKs for each screen that extends it, then offers subclasses a banner,
 * an interstitial and a rewarded video. onCreate initializes the tools library, the optional
 * suggestion, StartApp and AdMob SDKs, builds the two interstitial holders and, when a rewarded id
 * is configured, registers itself as the rewarded listener and starts a load. Subclasses call
 * loadBanner after setting their layout, and call showPrimaryAds or showRewardedAd later. The
 * rewarded callbacks record the last state, type and amount in private fields and reload the video
 * after each close.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ppwdplib.atools.AppSuggestion;
import com.ppwdplib.atools.AppTools;
import com.startapp.android.publish.StartAppSDK;

import top.wallpaper.hdwallpaper.live3d.clockmachine.ads.AdIds;
import top.wallpaper.hdwallpaper.live3d.clockmachine.ads.BannerAds;
import top.wallpaper.hdwallpaper.live3d.clockmachine.ads.InterstitialAds;

public class BaseActivityAds extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Set to the most recently created subclass instance; onDestroy does not clear it.
     */
    static Activity currentActivity;
    /**
     * secondaryAds may point to the very same object as primaryAds, as chosen in onCreate.
     */
    InterstitialAds primaryAds, secondaryAds;
    BannerAds bannerAds;

    private boolean rewarded;
    /**
     * Last rewarded-video event seen: "loaded", "opened" or "closed"; null until the first
     * callback.
     */
    private String rewardState;
    private int rewardAmount;
    /**
     * Null when no rewarded id is configured, which is why showRewardedAd and onDestroy check it
     * before use.
     */
    private RewardedVideoAd rewardedVideoAd;
    private String rewardType;

    /**
     * Skips the request when a video is already loaded. Assumes rewardedVideoAd is non-null: its
     * callers are onCreate, right after the instance is set, and the close callback, which only
     * reaches a registered listener.
     */
    private void loadRewardedAd() {
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(AdIds.rewardedVideoId, new AdRequest.Builder().build());
        }
    }

    /**
     * Posted to the UI thread so callers on any thread may use it. If the interstitial has not
     * loaded yet, nothing is shown and nothing is queued. Needs primaryAds, which onCreate
     * creates.
     */
    public void showPrimaryAds() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (primaryAds.isLoaded()) primaryAds.show();
            }
        });
    }

    /**
     * Keeps position "6" when the banner position text is null or not a number, because the parse
     * throws and the catch leaves the default. For example, "3 " trims to 3, while "9" becomes 5.
     */
    public void loadBanner(Activity ctx) {
        String pos = "6";
        try {
            int position = Integer.parseInt(AppTools.getBannerPosition().trim());
            // positions outside 1..6 fall back to 5
            if (position < 1 || position > 6) position = 5;
            pos = position + "";
        } catch (Exception ignored) {
        }
        bannerAds = new BannerAds(ctx, pos, AdIds.bannerId);
    }

    /**
     * Does nothing when no rewarded id was configured or the video has not finished loading.
     */
    public void showRewardedAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) rewardedVideoAd.show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        // The tools library is initialized before its ad-query values are read below and before
        // loadBanner reads the banner position.
        AppTools.init(this, AdIds.toolsAppId.trim(), AdIds.toolsAppKey.trim(), "GooglePlay", "pu");
        // Skipped when the id is null, empty or the word empty in any letter case; the rewarded id
        // below goes through the same test.
        if (AdIds.suggestionId != null && !AdIds.suggestionId.isEmpty() && !AdIds.suggestionId.equalsIgnoreCase("empty"))
            AppSuggestion.init(this, AdIds.suggestionId);

        if (BannerAds.isStartAppEnabled())
            StartAppSDK.init(this, AdIds.startAppDevId.trim(), AdIds.startAppAppId.trim(), true);
        if (BannerAds.isAdmobEnabled() && AdIds.admobAppId != null && !AdIds.admobAppId.isEmpty())
            MobileAds.initialize(this, AdIds.admobAppId);

        primaryAds = new InterstitialAds(this, false);
        // reuse the primary instance when both sources are the same
        if (AppTools.getSecondaryAdsQuery() == AppTools.getPrimaryAdsQuery())
            secondaryAds = primaryAds;
        else
            secondaryAds = new InterstitialAds(this, true);

        if (AdIds.rewardedVideoId != null && !AdIds.rewardedVideoId.isEmpty() && !AdIds.rewardedVideoId.equalsIgnoreCase("empty")) {
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedVideoAd.setRewardedVideoAdListener(this);
            loadRewardedAd();
        }
    }

    @Override
    protected void onDestroy() {
        // The banner and the rewarded listener are released before the activity is torn down by
        // super.
        if (bannerAds != null) bannerAds.destroy();
        // Detaching the listener keeps later rewarded callbacks from reaching this activity once
        // it is gone.
        if (rewardedVideoAd != null) rewardedVideoAd.setRewardedVideoAdListener(null);
        super.onDestroy();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Keeps the granted type and amount for this activity; rewarded stays true from then on.
        rewarded = true;
        rewardType = reward.getType();
        rewardAmount = reward.getAmount();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Loads the next video right away so that a later showRewardedAd has one ready.
        loadRewardedAd();
        rewardState = "closed";
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        rewardState = "loaded";
    }

    @Override
    public void onRewardedVideoAdOpened() {
        rewardState = "opened";
    }

    @Override
    public void onRewardedVideoStarted() {

    }
}
