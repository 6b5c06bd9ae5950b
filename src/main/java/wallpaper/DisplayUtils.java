/*
 * Display and network helpers. density is a static copy of the display density that stays 1 until
 * init runs, while dpToPx reads the density fresh from the given context.
 */
package wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import common.StatusBarUtil;
import storage.StorageUtils;

/**
 * Display and network helpers.
 */
public class DisplayUtils {
    public static float density = 1f;

    public static boolean isNetworkConnected(Context context) {
        // The context argument is ignored; the check uses the application context.
        return StorageUtils.isNetworkConnected();
    }

    public static void init(Resources resources) {
        density = resources.getDisplayMetrics().density;
    }

    // Light status-bar icons over the screen's coloured bar.
    public static void setupActionBar(Activity activity) {
        StatusBarUtil.setLightStatusBar(activity.getWindow().getDecorView(), false);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25, which becomes 26 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
