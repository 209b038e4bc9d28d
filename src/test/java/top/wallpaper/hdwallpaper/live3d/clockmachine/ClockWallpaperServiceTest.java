/*
 * Runs the clock wallpaper engine under Robolectric's native graphics, handing it a fake surface
 * whose canvas draws into a bitmap. The tests write the "setting" preferences the engine reads,
 * start the engine in the order the system would, then compare pixels with the centre colour of
 * each drawable resource and count frames against the main looper's clock. Each test builds a new
 * service and screen, so no pixels carry over between them.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockWallpaperServiceTest {
    /**
     * The fake screen's size; every expected pixel position is worked out from it.
     */
    private static final int WIDTH = 320, HEIGHT = 480;

    /** The screen that the system hands the engine: a bitmap that counts the frames posted. */
    private static class Screen extends Surface {
        final Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        int frames;

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // Every frame draws into the same bitmap, so a later frame paints over an earlier one.
            return new Canvas(bitmap);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            // Counts frames only; the bitmap already holds what was drawn.
            frames++;
        }
    }

    private static void save(String key, int value) {
        // apply updates the in-memory preferences at once, so the engine made next reads the
        // value.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE)
                .edit().putInt(key, value).apply();
    }

    /** Creates the service and its engine as the system does, gives it a surface and shows it. */
    private static WallpaperService.Engine showWallpaper(Screen screen) throws Exception {
        WallpaperService.Engine engine = Robolectric.buildService(ClockWallpaperService.class).create().get().onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        // The holder keeps its surface in this private field; setting it sends the engine's
        // lockCanvas to the fake screen.
        Field surface = Class.forName("com.android.internal.view.BaseSurfaceHolder").getDeclaredField("mSurface");
        surface.setAccessible(true);
        surface.set(holder, screen);
        Field drawingAllowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
        drawingAllowed.setAccessible(true);
        // Set as it would be for a shown wallpaper, before the surface callbacks run.
        drawingAllowed.set(engine, true);
        // Created, then sized, then visible: the order the system calls these in.
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
        engine.onVisibilityChanged(true);
        // Runs the drawing posted to the main looper, so the first frame lands before the method
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return engine;
    }

    /** The colour at the image's centre: a background's, a dial's, or a hand's bar. */
    private static int colour(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), resId);
        // The centre pixel stands for the whole image, so each drawable must be one colour at its
        // centre.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void drawsTheSavedBackgroundDialAndHandsAtTheSavedPosition() throws Exception {
        save("bg", R.drawable.bg3);
        save("type_clock", R.drawable.clock2);
        save("type_hands_hour", R.drawable.hour_3);
        save("pos", 9);
        Screen screen = new Screen();
        showWallpaper(screen);

        // Position 9: two thirds across, three quarters down; the dial is 75 % of the width wide.
        int x = WIDTH * 2 / 3, y = HEIGHT * 3 / 4, dialRadius = WIDTH * 3 / 4 * 45 / 100;
        // A pixel by the corner lies outside the dial and shows the background.
        assertEquals(colour(R.drawable.bg3), screen.bitmap.getPixel(1, 1));
        assertEquals(colour(R.drawable.clock2), screen.bitmap.getPixel(x, y + dialRadius));
        // The hour hand's bar covers the clock's centre.
        assertEquals(colour(R.drawable.hour_3), screen.bitmap.getPixel(x, y));
    }

    @Test
    public void redrawsEvery200msWhileVisibleAndStopsWhenHiddenOrDestroyed() throws Exception {
        Screen screen = new Screen();
        WallpaperService.Engine engine = showWallpaper(screen);
        int frames = screen.frames;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // One more frame after exactly 200 ms.
        assertEquals(frames + 1, screen.frames);

        engine.onVisibilityChanged(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // While hidden, a whole second passes with no frame.
        assertEquals(frames + 1, screen.frames);

        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Showing the wallpaper again draws one frame at once, and after the surface is gone, no
        // more frames follow.
        assertEquals(frames + 2, screen.frames);
    }

    @Test
    public void positionOutsideTheGridKeepsTheMenusCentreAndClockTypeOneDrawsNoClock() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
                .putInt("pos", 0).putFloat("rong", 100).putFloat("cao", 150).apply();
        Screen screen = new Screen();
        showWallpaper(screen);
        // No hands are saved, and the hour_1 bar covers that point.
        assertEquals(colour(R.drawable.hour_1), screen.bitmap.getPixel(100, 150));

        // Dial type 1 draws no clock, so the background shows at the same point.
        save("type_clock", 1);
        screen = new Screen();
        showWallpaper(screen);
        assertEquals(colour(R.drawable.bg1), screen.bitmap.getPixel(100, 150));
    }
}
