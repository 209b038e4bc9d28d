// A fix of the test host, not of the app: Robolectric 4.18.1's WallpaperManager shadow names this
// class, which Android SDK 35 lacks, so the shadow could not load without it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
