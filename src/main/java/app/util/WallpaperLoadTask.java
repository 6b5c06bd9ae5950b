package app.util;

import android.os.AsyncTask;

import com.welrovan.theme.store.ThemeDownloadActivity;

/**
 * Sets the unpacked theme's wallpaper file as the home (and, on API 24+, lock) wallpaper, as
 * applying an installed theme does (BackgroundTask kind 0).
 */
public final class WallpaperLoadTask extends AsyncTask<String, Void, Void> {
    public final ThemeDownloadActivity activity;

    public WallpaperLoadTask(ThemeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... paths) {
        new BackgroundTask(0, activity, paths[0]).run();
        return null;
    }
}
