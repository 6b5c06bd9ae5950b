/*
 * Applies an image stream as wallpaper. getInstance builds a new applier on every call, each
 * holding only the application context.
 */
package wallpaperapply;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sets a wallpaper image for the given WallpaperManager flag (lock screen, home screen or both).
 */
public class WallpaperApplier {
    public final Context context;

    public WallpaperApplier(Context context) {
        this.context = context.getApplicationContext();
    }

    public static WallpaperApplier getInstance(Context context) {
        return new WallpaperApplier(context);
    }

    public void apply(InputStream in, int which) throws IOException {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        // The flag overload exists from API 24; below that, which is ignored. The null crop hint
        // uses the whole image, and true allows the wallpaper to be backed up.
        if (Build.VERSION.SDK_INT >= 24) {
            manager.setStream(in, null, true, which);
        } else {
            manager.setStream(in);
        }
    }
}
