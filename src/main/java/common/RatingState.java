package common;

public class RatingState {

    // The portrait screen size and the pixel budget of the wallpaper cropper, filled by init.
    public static int screenWidth;
    public static int screenHeight;
    public static long maxPixelCount;

    public static void init(android.content.Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        screenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        // A quarter of the heap, at 4 bytes a pixel.
        maxPixelCount = Runtime.getRuntime().maxMemory() / 16;
    }

    // Live wallpaper settings: each setter stores a path under the key its service reads.
    public static final String LIVE_PREFS = "live_wallpaper_shared_preferences";

    public static void putLivePath(android.content.Context context, String key, String path) {
        context.getSharedPreferences(LIVE_PREFS, 4).edit().putString(key, path).commit();
    }

    public static void setBezierClockSource(android.content.Context context, String path) {
        putLivePath(context, "bezier_clock_source", path);
    }

    public static void setBezierClockBackground(android.content.Context context, String path) {
        putLivePath(context, "bezier_clock_background", path);
    }

    public static void setHypnoticClockBackground(android.content.Context context, String path) {
        putLivePath(context, "hypnotic_clock_background", path);
    }

    public static void setParticleSource(android.content.Context context, String path) {
        putLivePath(context, "particle_source", path);
    }

    public static void setParticleBackground(android.content.Context context, String path) {
        putLivePath(context, "particle_background", path);
    }

    public static void setXperiaZ01Background(android.content.Context context, String path) {
        putLivePath(context, "xperiaz01_background", path);
    }

    public static void setXperiaZ02Background(android.content.Context context, String path) {
        putLivePath(context, "xperiaz02_background", path);
    }

    public static void setXperiaZ03Background(android.content.Context context, String path) {
        putLivePath(context, "xperiaz03_background", path);
    }

    public static void setSpaceWallpaperPath(android.content.Context context, String path) {
        putLivePath(context, "space_wallpaper_path", path);
    }

    // Stores both paths, tells a running ripple wallpaper to reload them, and opens the chooser.
    public static void setWaterRippleWallpaper(android.content.Context context, String background, String mask) {
        putLivePath(context, "water_ripple_wallpaper_background_path", background);
        putLivePath(context, "water_ripple_wallpaper_mask_path", mask);
        context.sendBroadcast(new android.content.Intent("action_change_wave_wallpaper").setPackage(context.getPackageName()));
        startLiveWallpaper(context, com.welrovan.theme.store.livewallpaper.waterripple.WaterRippleWallpaperService.class);
    }

    public static boolean isServiceRunning(android.content.Context context, String className) {
        android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        for (android.app.ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    // Opens the system live wallpaper chooser on the given service.
    public static void startLiveWallpaper(android.content.Context context, Class service) {
        android.content.Intent intent = new android.content.Intent(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new android.content.ComponentName(context, service));
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // When the prime and no-ad rating prompts were shown (-1: not shown), and the visit counter.
    public static long primeShownAt = -1;
    public static long noAdShownAt = -1;
    public static int rateClickCount;
}
