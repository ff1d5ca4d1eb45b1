package android.app.wallpaper;

/**
 * Host shim, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 type in its
 * method signatures, and android-all 35 does not hold it, so WallpaperManager could not load under SDK 35.
 * An empty type lets the shadow's methods resolve; nothing here calls it.
 */
public final class WallpaperDescription {
}
