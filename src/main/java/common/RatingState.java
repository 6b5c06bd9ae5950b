package common;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.welrovan.theme.store.livewallpaper.waterripple.WaterRippleWallpaperService;

public class RatingState {

    // The portrait screen size and the pixel budget of the wallpaper cropper, filled by init.
    public static int screenWidth;
    public static int screenHeight;
    public static long maxPixelCount;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        screenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        // A quarter of the heap, at 4 bytes a pixel.
        maxPixelCount = Runtime.getRuntime().maxMemory() / 16;
    }

    // Live wallpaper settings: each setter stores a path under the key its service reads.
    public static final String LIVE_PREFS = "live_wallpaper_shared_preferences";

    public static void putLivePath(Context context, String key, String path) {
        context.getSharedPreferences(LIVE_PREFS, 4).edit().putString(key, path).commit();
    }

    public static void setBezierClockSource(Context context, String path) {
        putLivePath(context, "bezier_clock_source", path);
    }

    public static void setBezierClockBackground(Context context, String path) {
        putLivePath(context, "bezier_clock_background", path);
    }

    public static void setHypnoticClockBackground(Context context, String path) {
        putLivePath(context, "hypnotic_clock_background", path);
    }

    public static void setParticleSource(Context context, String path) {
        putLivePath(context, "particle_source", path);
    }

    public static void setParticleBackground(Context context, String path) {
        putLivePath(context, "particle_background", path);
    }

    public static void setXperiaZ01Background(Context context, String path) {
        putLivePath(context, "xperiaz01_background", path);
    }

    public static void setXperiaZ02Background(Context context, String path) {
        putLivePath(context, "xperiaz02_background", path);
    }

    public static void setXperiaZ03Background(Context context, String path) {
        putLivePath(context, "xperiaz03_background", path);
    }

    public static void setSpaceWallpaperPath(Context context, String path) {
        putLivePath(context, "space_wallpaper_path", path);
    }

    // Stores both paths, tells a running ripple wallpaper to reload them, and opens the chooser.
    public static void setWaterRippleWallpaper(Context context, String background, String mask) {
        putLivePath(context, "water_ripple_wallpaper_background_path", background);
        putLivePath(context, "water_ripple_wallpaper_mask_path", mask);
        context.sendBroadcast(new Intent("action_change_wave_wallpaper").setPackage(context.getPackageName()));
        startLiveWallpaper(context, WaterRippleWallpaperService.class);
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    // Opens the system live wallpaper chooser on the given service.
    public static void startLiveWallpaper(Context context, Class service) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, service));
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
