/*
 * Runs the main menu. On each creation it stores half the screen width and height in the "setting"
 * preferences, which ClockWallpaperService reads as fallback clock offsets. Buttons open
 * PredefinedActivity or CustomiseActivity, reset the system wallpaper, or start the exit flow.
 * Back and the exit button both show a confirm dialog; confirming finishes the menu and opens
 * ExitActivity, and the exit button also asks for a rewarded video.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.reward.RewardItem;

import java.io.IOException;

public class MenuActivity extends BaseActivityAds {
    private Button predefinedButton;

    private Button customButton;

    private Button exitButton;
    private Button clearButton;

    private SharedPreferences settings;

    /**
     * Editor kept from onCreate; only the screen-size values are written through it.
     */
    private SharedPreferences.Editor settingsEditor;

    /**
     * Builds a new dialog on each call. Its window background is made transparent so only the
     * layout's own drawing shows, and a touch outside cancels it just as btHuy does.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setTitle("");
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btHuy = dialog.findViewById(R.id.btHuy);
        Button btXong = dialog.findViewById(R.id.btXong);

        btXong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dismisses before finishing so the dialog window is not left attached to a
                // closing activity. finish only schedules the close, so starting ExitActivity
                // right after it still works.
                dialog.dismiss();
                MenuActivity.this.finish();
                Intent intent = new Intent(MenuActivity.this, ExitActivity.class);
                MenuActivity.this.startActivity(intent);

            }
        });
        btHuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {

        // Back never leaves directly; it always goes through the exit dialog.
        showExitDialog();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        getSupportActionBar().hide();

        settings = getSharedPreferences("setting", MODE_PRIVATE);

        settingsEditor = settings.edit();


        // ==========xac dinh kich thuoc man hinh ==================
        DisplayMetrics dm = new DisplayMetrics();
        // For a 1080 by 1920 display this stores 540 under rong and 960 under cao. apply writes
        // the values in the background.
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float rong = dm.widthPixels;
        float cao = dm.heightPixels;
        settingsEditor.putFloat("rong", rong / 2);
        settingsEditor.putFloat("cao", cao / 2);
        settingsEditor.apply();

        System.out.println("rong,cao : " + rong + " " + cao);

        predefinedButton = findViewById(R.id.btPredefined);

        customButton = findViewById(R.id.btCustom);

        clearButton = findViewById(R.id.btClear);

        exitButton = findViewById(R.id.btExit);

        predefinedButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MenuActivity.this, PredefinedActivity.class);

                MenuActivity.this.startActivity(intent);

            }
        });

        customButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuActivity.this, CustomiseActivity.class);
                MenuActivity.this.startActivity(intent);
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                // clear resets the system wallpaper to its default. An IOException shows the
                // clear2 message instead of clear1.
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                try {
                    wallpaperManager.clear();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.clear1), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.clear2), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });


        exitButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // The dialog and the rewarded video are both requested; the video appears only if
                // one has loaded.
                MenuActivity.this.showExitDialog();
                MenuActivity.this.showRewardedAd();

            }
        });

        loadBanner(this);
    }

    /**
     * Only delegates, so the base class records the reward type and amount.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        super.onRewarded(reward);
    }
}
