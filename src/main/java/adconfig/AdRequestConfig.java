package adconfig;

import android.content.Context;

/**
 * The minimum gap between two ad loads, in seconds, as configured in the ad preferences.
 */
public class AdRequestConfig {
    public static long getMinRequestInterval(Context context) {
        return context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).getLong("min_request_interval", 30L);
    }
}
