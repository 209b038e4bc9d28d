/*
 * Offers five ready-made clock presets. Each button stores a dial, an hour-hand resource, a
 * background and "pos" = 2 in the "setting" preferences, then opens the system live-wallpaper
 * chooser set to ClockWallpaperService, whose ClockView reads the same keys. The fourth preset is
 * applied directly only when the "lock" preference reads "unlock"; otherwise a dialog offers a
 * rewarded ad, and onRewarded applies that same preset once the reward arrives.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardItem;

public class PredefinedActivity extends BaseActivityAds{

    private ImageButton clockButton1,clockButton2,clockButton3,clockButton4,clockButton5;
    private Button backButton;
    /**
     * Both are created in onCreate before any listener is attached; every preset click writes
     * through this single editor.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    /**
     * Last value read from the "lock" preference, refreshed on each click of the fourth preset.
     */
    String lockState;

    /**
     * Caches the six buttons from activity_predefined, so it must run after setContentView.
     */
    private void findViews(){
        backButton = findViewById(R.id.btBack);
        clockButton1 = findViewById(R.id.img_bt_1);
        clockButton2 = findViewById(R.id.img_bt_2);
        clockButton3 = findViewById(R.id.img_bt_3);
        clockButton4 = findViewById(R.id.img_bt_4);
        clockButton5 = findViewById(R.id.img_bt_5);
    }

    private void setListeners(){
        clockButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each preset writes four keys: the dial, the hour hand (from which ClockView also
                // derives the minute and second hands), the background, and pos. apply() updates
                // the in-memory preferences at once, so the values are in place before the chooser
                // opens.
                editor.putInt("type_clock", R.drawable.clock1);
                editor.putInt("type_hands_hour", R.drawable.hour_1);
                editor.putInt("bg", R.drawable.bg1);
                editor.putInt("pos", 2);
                editor.apply();
                // Opens the system live-wallpaper chooser preselected on ClockWallpaperService so
                // the user can confirm the new preset.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(PredefinedActivity.this, ClockWallpaperService.class));
                startActivity(intent);
            }
        });

        clockButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("type_clock", R.drawable.clock2);
                editor.putInt("type_hands_hour", R.drawable.hour_2);
                editor.putInt("bg", R.drawable.bg6);
                editor.putInt("pos", 2);
                editor.apply();
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(PredefinedActivity.this, ClockWallpaperService.class));
                startActivity(intent);
            }
        });

        clockButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("type_clock", R.drawable.clock3);
                editor.putInt("type_hands_hour", R.drawable.hour_3);
                editor.putInt("bg", R.drawable.bg7);
                editor.putInt("pos", 2);
                editor.apply();
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(PredefinedActivity.this, ClockWallpaperService.class));
                startActivity(intent);
            }
        });

        clockButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing "lock" value defaults to "lock", so only a stored "unlock" applies the
                // fourth preset directly; any other value shows the reward dialog instead.
                lockState = preferences.getString("lock","lock");
                if (lockState.equals("unlock")){
                    editor.putInt("type_clock", R.drawable.clock4);
                    editor.putInt("type_hands_hour", R.drawable.hour_4);
                    editor.putInt("bg", R.drawable.bg4);
                    editor.putInt("pos", 2);
                    editor.apply();
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(PredefinedActivity.this, ClockWallpaperService.class));
                    startActivity(intent);
                }else {
                    showUnlockDialog();
                }
            }
        });

        clockButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("type_clock", R.drawable.clock5);
                editor.putInt("type_hands_hour", R.drawable.hour_5);
                editor.putInt("bg", R.drawable.bg8);
                editor.putInt("pos", 2);
                editor.apply();
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(PredefinedActivity.this, ClockWallpaperService.class));
                startActivity(intent);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Banner loading from the ad base class starts once all listeners are attached.
        loadBanner(PredefinedActivity.this);
    }
    /**
     * Reuses the dialog_exit layout with the video and watch strings. Tapping outside or btHuy
     * cancels; btXong dismisses and starts the rewarded ad, whose completion comes back through
     * onRewarded.
     */
    public void showUnlockDialog(){
        final Dialog dialog = new Dialog(PredefinedActivity.this);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setTitle("");
        dialog.setCanceledOnTouchOutside(true);
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView title = dialog.findViewById(R.id.tvTitle);
        TextView content = dialog.findViewById(R.id.tvContent);
        title.setText(getResources().getString(R.string.video));
        content.setText(getResources().getString(R.string.watch));
        Button btnNo = dialog.findViewById(R.id.btHuy);
        Button btnYes = dialog.findViewById(R.id.btXong);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showRewardedAd();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predefined);
        getSupportActionBar().hide();
        // Preferences and editor must exist before setListeners, because the click handlers write
        // through editor and read preferences.
        preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = this.preferences.edit();
        findViews();
        setListeners();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        super.onRewarded(reward);
        System.out.println("xem het");
        // Called when the rewarded ad grants its reward; writes the same four values as the
        // unlocked branch of the fourth button and opens the same chooser.
        editor.putInt("type_clock", R.drawable.clock4);
        editor.putInt("type_hands_hour", R.drawable.hour_4);
        editor.putInt("bg", R.drawable.bg4);
        editor.putInt("pos", 2);
        editor.apply();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, ClockWallpaperService.class));
        startActivity(intent);
    }

}
