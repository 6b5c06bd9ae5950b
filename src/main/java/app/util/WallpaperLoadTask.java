package app.util;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Build;
import android.view.WindowManager;

import com.welrovan.theme.store.ThemeDownloadActivity;

import wallpaper.WallpaperUtils;

/**
 * Sets the unpacked theme's wallpaper file as the home (and, on API 24+, lock) wallpaper, cropped
 * to the screen, then saves and broadcasts the size.
 */
public final class WallpaperLoadTask extends AsyncTask<String, Void, Void> {
    public final ThemeDownloadActivity activity;

    public WallpaperLoadTask(ThemeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... paths) {
        Bitmap bitmap = BitmapFactory.decodeFile(paths[0]);
        if (bitmap == null) {
            return null;
        }
        PointF size = WallpaperUtils.getScreenSize((WindowManager) activity.getSystemService("window"));
        Bitmap scaled = WallpaperUtils.scaleCenterCrop(bitmap, size);
        WallpaperUtils.applyWallpaper(activity, scaled, size, WallpaperManager.FLAG_SYSTEM);
        if (Build.VERSION.SDK_INT >= 24) {
            WallpaperUtils.applyWallpaper(activity, scaled, size, WallpaperManager.FLAG_LOCK);
        }
        WallpaperUtils.saveWallpaperDimension(activity, paths[0], size);
        WallpaperUtils.broadcastSizeChanged(activity);
        return null;
    }
}
