/*
 * Keeps a like count and a liked flag per theme name in the "theme_like" preferences file, under
 * keys "like_num_<name>" and "is_like_<name>". The applied theme's name is kept under
 * "applied_theme" in the default preferences. Every write uses apply(), so it is visible in memory
 * at once and reaches disk asynchronously.
 */
package com.welrovan.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Per-theme like bookkeeping and the applied theme, kept in preferences.
 */
public class ThemeHelper {

    public static SharedPreferences likePrefs(Context context) {
        return context.getSharedPreferences("theme_like", Context.MODE_PRIVATE);
    }

    // The stored count, or the server count when none is stored.
    public static int getThemeLikeNum(Context context, int serverCount, String themeName) {
        return likePrefs(context).getInt("like_num_" + themeName, serverCount);
    }

    public static void setThemeLikeNum(Context context, int count, String themeName) {
        likePrefs(context).edit().putInt("like_num_" + themeName, count).apply();
    }

    /**
     * False for a theme never liked or unliked here.
     */
    public static boolean getThemeIsLike(Context context, String themeName) {
        return likePrefs(context).getBoolean("is_like_" + themeName, false);
    }

    public static void setThemeIsLike(Context context, boolean liked, String themeName) {
        likePrefs(context).edit().putBoolean("is_like_" + themeName, liked).apply();
    }

    /**
     * Reads the default preferences rather than "theme_like", so clearing the like file leaves the
     * applied theme in place.
     */
    public static String getAppliedTheme(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("applied_theme", "");
    }

    public static void setAppliedTheme(Context context, String themeName) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("applied_theme", themeName).apply();
    }
}
