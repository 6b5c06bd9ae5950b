// Stands in for the API 36 platform class that Robolectric 4.18.1's ShadowWallpaperManager names in
// its method signatures; android-all 35 lacks it, and without it WallpaperManager cannot load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
