package packagemonitor;

import android.os.Looper;

public final class PackageMonitorHelper {
    // Gives the receiving thread a Looper, so callbacks can post from it.
    public static void prepare() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
    }
}
