/*
 * Draws the live wallpaper: a background image stretched over the whole surface with a ClockView
 * clock on top, redrawn every 200 ms while visible. onCreateEngine reads the background, clock
 * face, position and fallback offsets from the "setting" preferences into service fields, and the
 * engine reads those fields on every frame. The engine starts a handler loop in its constructor;
 * drawFrame locks the canvas, draws, posts it and reschedules itself while visible.
 * onSurfaceChanged turns the stored position into clock offsets, visibility changes start or stop
 * the loop, and destroying the surface ends it.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Date;

public class ClockWallpaperService extends WallpaperService {

    // View properties
    float scale;//tỉ lệ đồng hồ
    /**
     * Fallbacks are MenuActivity's half-width and half-height values, or 270 and 480 if none were
     * saved. onSurfaceChanged overwrites them for positions 1 to 9.
     */
    float offsetX, offsetY;//vị trí đồng hồ
    // Service properties
    int backgroundRes;//background
    /**
     * A clock is drawn for any value other than 1; the default is R.drawable.widgetdial.
     */
    int clockTypeRes;
    String sizeClock;//kích thước
    /**
     * Values 1 to 9 pick a cell of a three-by-three grid, row by row from the top left. The
     * default is 2, and any other value keeps the stored offsets.
     */
    int clockPosition;//visit position clock on screen


    /**
     * Reads the settings into service fields each time the system asks for an engine. All engines
     * of this service share those fields, so a later engine, such as a preview, changes what an
     * already running one draws with.
     */
    @Override
    public Engine onCreateEngine() {

        // Load properties
        SharedPreferences settings = getSharedPreferences("setting", MODE_PRIVATE);
        offsetX = settings.getFloat("rong", 270f);
        offsetY = settings.getFloat("cao", 480f);
        sizeClock = settings.getString("size_clock", "");
        backgroundRes = settings.getInt("bg", R.drawable.bg1);
        clockTypeRes = settings.getInt("type_clock", R.drawable.widgetdial);
        clockPosition = settings.getInt("pos", 2);


        // The clock size passed to ClockView is three quarters of the surface width, for example
        // 810 px on a 1080 px wide surface.
        scale = 0.75f;
        return new ClockEngine();

    }

    /**
     * Drawing runs through the Handler created with the engine, so frames execute on that thread's
     * looper one after another.
     */
    private class ClockEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

        // Handler & timers
        private final Handler handler = new Handler();
        private final Runnable drawRunnable = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };
        // Service properties
        private int[] handColors;
        private boolean secondsEnabled;
        private SharedPreferences prefs;
        /**
         * Starts true so that the first frame, posted by the constructor, reschedules the loop
         * before any visibility callback arrives.
         */
        private boolean visible = true;
        // Drawer
        private Paint paint;
        private ClockView clockDrawer;
        /**
         * Zero until onSurfaceChanged runs, so earlier frames draw the background into an empty
         * rectangle and give the clock size 0.
         */
        private int surfaceWidth, surfaceHeight;

        private int borderColor;

        public ClockEngine() {
            super();
            // Load properties
            handColors = new int[]{0xFFFF0000, 0xFF0000FF, 0xFFA2BC13};

            prefs = PreferenceManager.getDefaultSharedPreferences(ClockWallpaperService.this);
            prefs.registerOnSharedPreferenceChangeListener(this);

            // Setup drawer
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5f);
            borderColor = Color.parseColor("#C0C0C0");
            clockDrawer = new ClockView(getApplicationContext());

            // Start rendering
            handler.post(drawRunnable);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        }

        private void drawFrame() {
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;

            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    // NOTE: Only use the canvas inside this block.
                    drawWallpaper(canvas);

                }
            } finally {
                // Unlocking in finally releases the surface even if drawing throws, and only a
                // canvas that was actually locked is posted.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);

                }

            }


            // Clearing first keeps at most one frame queued, even when onVisibilityChanged has
            // posted another. While hidden, the loop stops here.
            handler.removeCallbacks(drawRunnable);
            if (visible) handler.postDelayed(drawRunnable, 200);

        }

        /**
         * Decodes the background resource on every frame and stretches it to the surface size,
         * ignoring the image's own aspect ratio.
         */
        private void drawWallpaper(Canvas canvas) {

            // Draw background

            Bitmap bmp = BitmapFactory.decodeResource(getResources(), backgroundRes);//lấy anh trong res
            Rect src = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());//anh hien tại
            Rect dst = new Rect(0, 0, surfaceWidth, surfaceHeight);// anh dich thi hien thi the nao vi tri 0,0
            canvas.drawBitmap(bmp, src, dst, null);

            if (clockTypeRes != 1) {

                // Passes the current time, so each frame shows the clock as of the moment it is
                // drawn.
                clockDrawer.configure(
                        offsetX, offsetY, (int) (surfaceWidth * scale),
                        new Date(),
                        paint,
                        handColors, secondsEnabled);

                // Draw clock 1
                clockDrawer.draw(canvas);//ve dong ho mac dinh
            }


        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Surface dimensions changed
            this.surfaceWidth = width;
            this.surfaceHeight = height;
            // Integer division places the clock a third, half or two thirds across and a quarter,
            // half or three quarters down. On a 1080 by 1920 surface, position 5 gives 540 and
            // 960, and position 9 gives 720 and 1440.
            if (clockPosition == 1) {
                offsetY = surfaceHeight / 4;
                offsetX = surfaceWidth / 3;
            } else if (clockPosition == 2) {
                offsetY = surfaceHeight / 4;
                offsetX = surfaceWidth / 2;
            } else if (clockPosition == 3) {
                offsetY = surfaceHeight / 4;
                offsetX = surfaceWidth * 2 / 3;
            } else if (clockPosition == 4) {
                offsetY = surfaceHeight / 2;
                offsetX = surfaceWidth / 3;
            } else if (clockPosition == 5) {
                offsetY = surfaceHeight / 2;
                offsetX = surfaceWidth / 2;
            } else if (clockPosition == 6) {
                offsetY = surfaceHeight / 2;
                offsetX = surfaceWidth * 2 / 3;
            } else if (clockPosition == 7) {
                offsetY = surfaceHeight * 3 / 4;
                offsetX = surfaceWidth / 3;
            } else if (clockPosition == 8) {
                offsetY = surfaceHeight * 3 / 4;
                offsetX = surfaceWidth / 2;
            } else if (clockPosition == 9) {//tay phai duoi
                offsetY = surfaceHeight * 3 / 4;
                offsetX = surfaceWidth * 2 / 3;
            }
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Clearing the flag stops a frame already queued from scheduling another; the listener
            // registered in the constructor is removed as well.
            visible = false;
            handler.removeCallbacks(drawRunnable);
            prefs.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Store flag & control timer
            this.visible = visible;

            // Posting at once draws a fresh frame without waiting the 200 ms delay; hiding cancels
            // only the pending frame.
            if (visible) {
                handler.post(drawRunnable);
            } else {
                handler.removeCallbacks(drawRunnable);
            }
        }

    }
}
