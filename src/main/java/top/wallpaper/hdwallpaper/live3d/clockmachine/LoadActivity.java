/*
 * Shows a five-second splash whose five buttons act as a progress bar, each switching from
 * load_xam to load_den as the seconds pass. When the countdown ends it opens MenuActivity,
 * finishes itself and requests the primary interstitial, which BaseActivityAds began loading in
 * onCreate. Leaving early cancels the timer, so the menu is not opened.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;

public class LoadActivity extends BaseActivityAds {
    Button progressButton1, progressButton2, progressButton3, progressButton4, progressButton5;
    CountDownTimer countdownTimer;
    long secondsLeft;
    int countdownSeconds = 5;//5s
    /**
     * Computed once at construction from countdownSeconds: 5 times 1000 gives 5000 ms. Changing
     * countdownSeconds afterwards does not change this value.
     */
    long countdownMillis = countdownSeconds * 1000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load_activity);
        getSupportActionBar().hide();

        progressButton1 = findViewById(R.id.bt1);
        progressButton2 = findViewById(R.id.bt2);
        progressButton3 = findViewById(R.id.bt3);
        progressButton4 = findViewById(R.id.bt4);
        progressButton5 = findViewById(R.id.bt5);


        countdownTimer = new CountDownTimer(countdownMillis, 1000) {//5s 1s


            public void onTick(long millisUntilFinished) {

                // Integer division floors the remaining time. For example, 2980 ms reads 2, and a
                // tick at 999 ms reads 0, which matches no branch and leaves the buttons as they
                // were.
                secondsLeft = millisUntilFinished / 1000;

                // Both 5 and 4 light only the first button, so the first tick looks the same
                // whichever of the two it reads.
                if (secondsLeft == 5) {
                    progressButton1.setBackgroundResource(R.drawable.load_den);
                    progressButton2.setBackgroundResource(R.drawable.load_xam);
                    progressButton3.setBackgroundResource(R.drawable.load_xam);
                    progressButton4.setBackgroundResource(R.drawable.load_xam);
                    progressButton5.setBackgroundResource(R.drawable.load_xam);
                } else if (secondsLeft == 4) {
                    progressButton1.setBackgroundResource(R.drawable.load_den);
                    progressButton2.setBackgroundResource(R.drawable.load_xam);
                    progressButton3.setBackgroundResource(R.drawable.load_xam);
                    progressButton4.setBackgroundResource(R.drawable.load_xam);
                    progressButton5.setBackgroundResource(R.drawable.load_xam);
                } else if (secondsLeft == 3) {
                    progressButton1.setBackgroundResource(R.drawable.load_den);
                    progressButton2.setBackgroundResource(R.drawable.load_den);
                    progressButton3.setBackgroundResource(R.drawable.load_xam);
                    progressButton4.setBackgroundResource(R.drawable.load_xam);
                    progressButton5.setBackgroundResource(R.drawable.load_xam);
                } else if (secondsLeft == 2) {
                    progressButton1.setBackgroundResource(R.drawable.load_den);
                    progressButton2.setBackgroundResource(R.drawable.load_den);
                    progressButton3.setBackgroundResource(R.drawable.load_den);
                    progressButton4.setBackgroundResource(R.drawable.load_xam);
                    progressButton5.setBackgroundResource(R.drawable.load_xam);
                } else if (secondsLeft == 1) {
                    progressButton1.setBackgroundResource(R.drawable.load_den);
                    progressButton2.setBackgroundResource(R.drawable.load_den);
                    progressButton3.setBackgroundResource(R.drawable.load_den);
                    progressButton4.setBackgroundResource(R.drawable.load_den);
                    progressButton5.setBackgroundResource(R.drawable.load_xam);
                }
            }

            public void onFinish() {
                // The fifth button is lit only here, since no tick branch sets it.
                progressButton5.setBackgroundResource(R.drawable.load_den);
                countdownTimer.cancel();
                Intent intent = new Intent(LoadActivity.this, MenuActivity.class);
                startActivity(intent);
                // The menu is started before this screen finishes, and the interstitial is
                // requested afterwards. It is shown only if it finished loading during the splash.
                LoadActivity.this.finish();
                try {
                    showPrimaryAds();
                } catch (Exception x) {
                    x.printStackTrace();
                }
            }
        };
        countdownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // A splash left before its end opens no menu.
        countdownTimer.cancel();
        super.onDestroy();
    }

}
