/*
 * Shows the exit layout and closes itself after three seconds.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class ExitActivity extends AppCompatActivity {
    CountDownTimer exitTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity);
        getSupportActionBar().hide();

        // Runs for 3000 ms with a tick every 100 ms, about thirty ticks that only print to
        // standard output before onFinish closes the screen.
        exitTimer = new CountDownTimer(3000, 100) {


            public void onTick(long millisUntilFinished) {


                System.out.println("1");
            }

            public void onFinish() {

                ExitActivity.this.finish();

                System.out.println("finish 1");
            }
        };
        exitTimer.start();
    }
}
