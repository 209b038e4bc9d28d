/*
 * Shows the customise menu. Four buttons open DetailsCustomActivity with an INTENT_FRAGMENT index
 * from 0 to 3, which picks the background, ticks, hands or position editor. The preview button
 * requests the primary interstitial and then opens the system live wallpaper preview preset to
 * ClockWallpaperService, and back finishes this screen. SDK setup and ads come from
 * BaseActivityAds, and the banner is built last, once the layout and buttons exist.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

public class CustomiseActivity extends BaseActivityAds {
    private Button backgroundButton;
    private Button clockTicksButton;

    private Button clockHandsButton;
    private Button positionButton;

    private Button backButton;

    private Button previewButton;


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);

        getSupportActionBar().hide();

        backgroundButton = findViewById(R.id.btBackground);
        clockTicksButton = findViewById(R.id.btClockTicks);
        clockHandsButton = findViewById(R.id.btClockHands);
        positionButton = findViewById(R.id.btPosition);
        backButton = findViewById(R.id.btBack);
        previewButton = findViewById(R.id.btPreviewWallpaper);

        backgroundButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(CustomiseActivity.this, DetailsCustomActivity.class);

                intent.putExtra("INTENT_FRAGMENT", 0);

                // Started for a result with request code 1; the ticks, hands and position screens
                // use codes 2, 3 and 3.
                CustomiseActivity.this.startActivityForResult(intent, 1);

            }
        });

        clockTicksButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomiseActivity.this, DetailsCustomActivity.class);

                intent.putExtra("INTENT_FRAGMENT", 1);

                CustomiseActivity.this.startActivityForResult(intent, 2);

            }
        });

        clockHandsButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomiseActivity.this, DetailsCustomActivity.class);

                intent.putExtra("INTENT_FRAGMENT", 2);

                CustomiseActivity.this.startActivityForResult(intent, 3);

            }
        });

        positionButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {


                Intent intent = new Intent(CustomiseActivity.this, DetailsCustomActivity.class);

                intent.putExtra("INTENT_FRAGMENT", 3);

                CustomiseActivity.this.startActivityForResult(intent, 3);

            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Finishing returns to whichever screen started this one.
                CustomiseActivity.this.finish();

            }
        });


        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Any failure while showing the interstitial is printed and the preview still
                // opens. showPrimaryAds only queues the show on the UI thread, so the intent below
                // is started without waiting for the ad.
                try {
                    showPrimaryAds();
                } catch (Exception x) {
                    x.printStackTrace();
                }
                // This action, together with EXTRA_LIVE_WALLPAPER_COMPONENT, opens the system
                // preview for the named service, where the user can apply it.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);

                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(CustomiseActivity.this, ClockWallpaperService.class));

                CustomiseActivity.this.startActivity(intent);

            }
        });
        loadBanner(this);
    }

}
