package wallpaperstate;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The home-screen wallpaper this app set last, with listeners told when it changes.
 */
public class WallpaperState {
    public static WallpaperState instance;
    public Bitmap wallpaper;
    public final ArrayList<Runnable> listeners = new ArrayList<>();

    public static synchronized WallpaperState getInstance(Context context) {
        if (instance == null) {
            instance = new WallpaperState();
        }
        return instance;
    }

    public void notifyChanged() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
