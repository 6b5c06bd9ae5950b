/*
 * Gives one shared helper over the app's SharedPreferences files. getInstance builds it once from
 * the application context, and prefs opens each named file once and then reuses it from prefsMap.
 * Every typed getter and setter goes through prefs. The setters write with apply, so a value is
 * readable at once but reaches disk later.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * SharedPreferences are cached in prefsMap by file name and opened in private mode on first use.
 */
public class PrefsHelper {
    public static PrefsHelper instance;
    public final Context context;
    public final HashMap<String, SharedPreferences> prefsMap = new HashMap<>();

    public PrefsHelper(Context context) {
        this.context = context;
    }

    /**
     * The first caller fixes the one instance and only its application context is kept, so the
     * context passed on later calls is ignored.
     */
    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context.getApplicationContext());
        }
        return instance;
    }

    public SharedPreferences prefs(String file) {
        SharedPreferences preferences = prefsMap.get(file);
        if (preferences == null) {
            preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
            prefsMap.put(file, preferences);
        }
        return preferences;
    }

    public void putBoolean(String file, String key, boolean value) {
        prefs(file).edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String file, String key, boolean def) {
        return prefs(file).getBoolean(key, def);
    }

    /**
     * Argument order differs from getBoolean: the default comes first, then file and key; putLong
     * and putInt likewise take the value first.
     */
    public int getInt(int def, String file, String key) {
        return prefs(file).getInt(key, def);
    }

    public void putLong(long value, String file, String key) {
        prefs(file).edit().putLong(key, value).apply();
    }

    public void putInt(int value, String file, String key) {
        prefs(file).edit().putInt(key, value).apply();
    }
}
