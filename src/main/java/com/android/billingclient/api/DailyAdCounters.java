package com.android.billingclient.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.da.config.AdMobBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's daily ad counters: one count a key, kept for the current day only. {@link #appContext} (the
 * application Context) and {@link #handler} (a main-looper Handler) are set when the app starts.
 */
public final class DailyAdCounters {
    public static Context appContext;
    public static Handler handler;
    // Daily limits: requests (filled + no-fill), shows and clicks.
    public static int maxRequests = 30;
    public static int maxShows = 10;
    public static int maxClicks = 5;

    /**
     * Counts one for today.
     */
    public static void add(Context context, String key) {
        rollOver(context);
        SharedPreferences prefs = context.getSharedPreferences("daily_ad_count", Context.MODE_PRIVATE);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }

    /**
     * Ads may be requested now: not while an interstitial is on screen.
     */
    public static boolean canRequest(Context context) {
        return !AdMobBean.isInterstitialShowing;
    }

    /**
     * Today's count for the key.
     */
    public static int get(Context context, String key) {
        rollOver(context);
        return context.getSharedPreferences("daily_ad_count", Context.MODE_PRIVATE).getInt(key, 0);
    }

    /**
     * Starts a new day when the date has changed: the counts of an earlier day are dropped.
     */
    public static void rollOver(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("daily_ad_count", Context.MODE_PRIVATE);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!today.equals(prefs.getString("day", null))) {
            prefs.edit().clear().putString("day", today).apply();
        }
    }
}
