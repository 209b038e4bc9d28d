/*
 * Hosts one customise editor, chosen by the INTENT_FRAGMENT extra, in R.id.contentCustomise,
 * together with the banner and ads inherited from BaseActivityAds.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine;

import android.os.Bundle;
import android.support.annotation.Nullable;

import top.wallpaper.hdwallpaper.live3d.clockmachine.customize.BackgroundFragment;
import top.wallpaper.hdwallpaper.live3d.clockmachine.customize.ClockHandsFragment;
import top.wallpaper.hdwallpaper.live3d.clockmachine.customize.ClockPositionFragment;
import top.wallpaper.hdwallpaper.live3d.clockmachine.customize.ClockTicksFragment;

public class DetailsCustomActivity extends BaseActivityAds {

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        getSupportActionBar().hide();

        // A missing extra falls back to 0, the background screen. Values outside 0 to 3 add no
        // fragment, as after a recreation, when the fragment manager restores the shown one.
        int fragmentIndex = savedInstanceState == null ? getIntent().getIntExtra("INTENT_FRAGMENT", 0) : -1;

        // Each index adds exactly one fragment. The checks are independent, but only one of them
        // can match the single index value.
        if (fragmentIndex == 0) {
            getSupportFragmentManager().beginTransaction().add(R.id.contentCustomise, new BackgroundFragment()).commit();
        }
        if (fragmentIndex == 1) {
            getSupportFragmentManager().beginTransaction().add(R.id.contentCustomise, new ClockTicksFragment()).commit();
        }
        if (fragmentIndex == 2) {
            getSupportFragmentManager().beginTransaction().add(R.id.contentCustomise, new ClockHandsFragment()).commit();
        }
        if (fragmentIndex == 3) {
            getSupportFragmentManager().beginTransaction().add(R.id.contentCustomise, new ClockPositionFragment()).commit();
        }
        // Built after the fragment transaction is committed. commit is asynchronous, so the
        // fragment may attach after the banner.
        loadBanner(this);
    }


}
