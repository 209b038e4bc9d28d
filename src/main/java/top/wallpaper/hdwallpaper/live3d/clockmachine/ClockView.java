/*
 * Draws an analog clock as stacked bitmaps. configure reads the chosen dial and hour-hand
 * resources from the "setting" preferences, derives the matching minute and second hands, and
 * decodes all four scaled to one square size. Each onDraw then reads the current time, turns it
 * into degree angles, and paints the dial followed by the hour, minute and second hands, each
 * rotated about the shared center. configure must run before the view draws, since the bitmaps and
 * the center are set only there.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.widget.RelativeLayout;

import java.util.Calendar;
import java.util.Date;

public class ClockView extends RelativeLayout {
    /**
     * Center of the dial in canvas coordinates; every bitmap is placed so its middle lands here,
     * and the hands rotate around it.
     */
    private float centerX;
    private float centerY;
    private Paint paint;
    private int[] colors;
    private boolean withShadow;
    private int lastSize = -1;
    private Calendar calendar = Calendar.getInstance();

    private Bitmap clockBitmap;
    private Bitmap hourHandBitmap;
    private Bitmap minuteHandBitmap;
    private Bitmap secondHandBitmap;
    private Matrix matrix = new Matrix();
    /**
     * Half the square side passed to configure; subtracting it from the center gives each bitmap's
     * top-left corner, e.g. size 400 at center (540, 960) draws from (340, 760).
     */
    private int halfSize;

    int hourAngle;
    float minuteAngle;
    int secondAngle;
    int hour;
    int minute;
    int second;

    private int clockRes;
    private int hourHandRes;
    private int minuteHandRes;
    private int secondHandRes;

    public ClockView(Context context) {
        super(context);
    }

    /**
     * Angles are degrees clockwise from twelve: 30 per hour and 6 per minute or second. The hour
     * hand adds 6 degrees per full 12 minutes using integer division, so at 3:25 it sits at 3*30 +
     * (25/12)*6 = 90 + 12 = 102 while the minute hand is at 150.
     */
    private void updateTime() {
        Calendar calendar = Calendar.getInstance();
        // HOUR is the 12-hour field, 0 to 11, so noon and midnight both give 0 degrees.
        hour = calendar.get(Calendar.HOUR);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);

        hourAngle = hour * 30 + (minute / 12) * 6;
        minuteAngle = minute * 6;
        secondAngle = second * 6;
    }

    public void configure(float centerX, float centerY, final int size, Date date, final Paint paint, int[] colors, boolean withShadow) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.paint = paint;
        this.colors = colors;
        this.withShadow = withShadow;
        calendar.setTime(date);

        SharedPreferences preferences = getContext().getSharedPreferences("setting", Context.MODE_PRIVATE);
        clockRes = preferences.getInt("type_clock", R.drawable.widgetdial);
        hourHandRes = preferences.getInt("type_hands_hour", R.drawable.hour_1);

        // Only the hour-hand resource is stored, and the matching minute and second hands are
        // picked from it; a value outside these five leaves the minute and second resources as
        // they were.
        if (hourHandRes == R.drawable.hour_1) {
            minuteHandRes = R.drawable.min_1;
            secondHandRes = R.drawable.sec_1;
        }else if (hourHandRes == R.drawable.hour_2){
            minuteHandRes = R.drawable.min_2;
            secondHandRes = R.drawable.sec_2;
        }else if (hourHandRes == R.drawable.hour_3){
            minuteHandRes = R.drawable.min_3;
            secondHandRes = R.drawable.sec_3;
        }else if (hourHandRes == R.drawable.hour_4){
            minuteHandRes = R.drawable.min_4;
            secondHandRes = R.drawable.sec_4;
        }else if (hourHandRes == R.drawable.hour_5){
            minuteHandRes = R.drawable.min_5;
            secondHandRes = R.drawable.sec_5;
        }

        if (size != lastSize) {
            clockBitmap = BitmapFactory.decodeResource(getResources(), clockRes);
            // All four bitmaps are scaled to the same size-by-size square so their centers
            // coincide; the dial is scaled without filtering and the hands with filtering.
            clockBitmap = Bitmap.createScaledBitmap(clockBitmap, size, size, false);
            halfSize = size / 2;

            hourHandBitmap = BitmapFactory.decodeResource(getResources(), hourHandRes);
            hourHandBitmap = Bitmap.createScaledBitmap(hourHandBitmap, size, size, true);

            minuteHandBitmap = BitmapFactory.decodeResource(getResources(), minuteHandRes);
            minuteHandBitmap = Bitmap.createScaledBitmap(minuteHandBitmap, size, size, true);

            secondHandBitmap = BitmapFactory.decodeResource(getResources(), secondHandRes);
            secondHandBitmap = Bitmap.createScaledBitmap(secondHandBitmap, size, size, true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Read current time and compute hand angles
        updateTime();
        // paint is assigned only in configure, so this skips drawing until configure has supplied
        // the bitmaps and center.
        if (paint != null) {

            //draw clock
            canvas.drawBitmap(clockBitmap, centerX - halfSize, centerY - halfSize, null);


            // Rotate hand to angle
            //draw hour hand
            canvas.save();
            // Each rotation sits between save and restore so the next hand starts from an
            // unrotated canvas; without them the minute angle would add onto the hour angle.
            canvas.rotate(hourAngle, centerX, centerY);

            canvas.drawBitmap(hourHandBitmap, centerX - halfSize, centerY - halfSize, null);
            // And reset
            canvas.restore();

            //draw minute hand
            canvas.save();
            canvas.rotate(minuteAngle, centerX, centerY);

            canvas.drawBitmap(minuteHandBitmap, centerX - halfSize, centerY - halfSize, null);
            // And reset
            canvas.restore();

            //draw second hand
            canvas.save();
            canvas.rotate(secondAngle, centerX, centerY);

            canvas.drawBitmap(secondHandBitmap, centerX - halfSize, centerY - halfSize, null);
            // And reset
            canvas.restore();
        }
    }
}
