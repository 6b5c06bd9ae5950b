package com.android.billingclient.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.da.config.AdMobBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's daily ad counters: one count a key, kept for the current day only. {@link #l} (the
 * application Context) and {@link #h} (a main-looper Handler) are set when the app starts.
 */
public final class i0_2 {
    public static Context l;
    public static Handler h;
    // Daily limits: requests (filled + no-fill), shows and clicks.
    public static int i = 30;
    public static int j = 10;
    public static int k = 5;

    /**
     * Counts one for today.
     */
    public static void a(Context context, String key) {
        e(context);
        SharedPreferences prefs = context.getSharedPreferences("daily_ad_count", Context.MODE_PRIVATE);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    /**
     * Ads may be requested now: not while an interstitial is on screen.
     */
    public static boolean b(Context context) {
        return !AdMobBean.isInterstitialShowing;
    }

    /**
     * Today's count for the key.
     */
    public static int c(Context context, String key) {
        e(context);
        return context.getSharedPreferences("daily_ad_count", Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * Starts a new day when the date has changed: the counts of an earlier day are dropped.
     */
    public static void e(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("daily_ad_count", Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!today.equals(prefs.getString("day", null))) {
            prefs.edit().clear().putString("day", today).apply();
        }
    }
}
