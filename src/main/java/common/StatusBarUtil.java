/*
 * Static helpers for the system bars of an activity's window. They make the status and navigation
 * bars transparent, let content fit the bars, switch to dark status-bar icons and toggle
 * translucent status. isSlowDevice asks ActivityManager whether the device reports low RAM.
 */
package common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import storage.StorageUtils;

public class StatusBarUtil {

    public static void transparentStatusBar(Window window) {
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not paint the bar colour, so
        // the transparent colour would have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void transparentNavigationBar(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    // Whether the view pads itself for the system bars.
    public static void applyWindowPadding(View view, boolean fit) {
        view.setFitsSystemWindows(fit);
    }

    // Dark status-bar icons over a light background.
    public static void setLightStatusBar(View decorView, boolean light) {
        // The light-status-bar flag exists from API 23; on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            int flags = decorView.getSystemUiVisibility();
            // Only the light bit is toggled; other visibility flags already set are kept.
            flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    public static void setStatusBarTranslucent(Activity activity, boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    // A device that reports low RAM counts as slow.
    public static boolean isSlowDevice() {
        ActivityManager manager = (ActivityManager) StorageUtils.appContext().getSystemService(Context.ACTIVITY_SERVICE);
        // A null ActivityManager counts as not slow.
        return manager != null && manager.isLowRamDevice();
    }
}
