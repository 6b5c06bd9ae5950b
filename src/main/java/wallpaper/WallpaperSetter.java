/*
 * Sets the system wallpaper from a raw resource. try-with-resources closes the stream, and any
 * IOException from opening, setting or closing is printed and swallowed.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public final class WallpaperSetter {
    // Sets the device wallpaper from a bitmap drawable resource.
    public static void setFromResource(Context context, Resources resources, int resId) {
        try (InputStream in = resources.openRawResource(resId)) {
            WallpaperManager.getInstance(context).setStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
