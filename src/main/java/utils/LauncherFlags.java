/*
 * modernSdk is true from API 26 (Android 8.0) on, and is fixed at class load.
 */
package utils;

import android.os.Build;

public final class LauncherFlags {
    public static final boolean modernSdk = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
}
