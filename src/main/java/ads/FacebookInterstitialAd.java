/*
 * Loads and hands out a Facebook Audience Network interstitial behind several gates. A load goes
 * ahead only when all of these hold: the package that isFacebookInstalled looks up is present, a
 * stored package name matches this app's, the daily request, show and click totals have not all
 * passed their limits, the minimum interval since the last load start has elapsed, and
 * DailyAdCounters.canRequest allows it. The SDK then calls back into this object as its listener.
 * Errors mark the status "fail", an impression counts a show and clears loadStartTime, and a
 * dismissal destroys the ad, tells the listener and schedules another request two seconds later.
 */
package ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.billingclient.api.DailyAdCounters;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdsManager;

import adconfig.AdRequestConfig;
import storage.StorageUtils;
import common.AppUtils;

public final class FacebookInterstitialAd extends AdBase implements InterstitialAdListener, NativeAdsManager.Listener {
    /**
     * Cached lookup result: -1 not yet checked, 1 found, 0 missing or failed. Because it is
     * static, the lookup runs once per process and is not refreshed if the package is installed or
     * removed later.
     */
    public static int facebookState = -1;
    public InterstitialAd interstitial;

    public static boolean isFacebookInstalled(Context context) {
        if (facebookState == -1) {
            final PackageManager packageManager = context.getPackageManager();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo("com.facebook.katana", 0);
                if (packageInfo != null) {
                    facebookState = 1;
                } else {
                    facebookState = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including the package not being found, counts as not installed.
                facebookState = 0;
            }
        }
        if (facebookState == 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isReady() {
        // With a fallback present, readiness is wholly delegated and this ad's own interstitial is
        // ignored.
        if (fallback != null) {
            return fallback.isReady();
        }
        toString();
        // Only the "interstitial" type is handled, so any other type is never ready.
        switch (type) {
            case "interstitial": {
                if (interstitial != null) {
                    return interstitial.isAdLoaded();
                }
                return false;
            }
            default:
                return false;
        }
    }

    @Override
    public Object getAd() {
        if (fallback != null) {
            return fallback.getAd();
        }
        toString();
        switch (type) {
            case "interstitial":
                // The interstitial is returned only once loaded, so callers get null while a load
                // is still pending.
                if (interstitial != null && interstitial.isAdLoaded()) {
                    return interstitial;
                }
                break;
            default:
                return null;
        }
        return null;
    }

    /**
     * Differs from requestAd in three ways. It does not check connectivity or log events, it hands
     * the load to a fallback when there is one, and it also reloads an ad that loaded successfully
     * more than an hour ago.
     */
    @Override
    public void prepare(Context context) {
        if (!isFacebookInstalled(context)) {
            return;
        }

        // Loading continues only when the stored "pkg_name" value matches this app's package name.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        String defPackageName = sharedPreferences.contains("pkg_name") ? sharedPreferences.getString("pkg_name",
                "") : "";
        if (!TextUtils.equals(defPackageName, context.getPackageName())) {
            return;
        }
        // The request total is filled plus unfilled, because each load outcome adds to exactly one
        // of those two counters.
        final int daily_req_ad_no_filled = DailyAdCounters.get(context, "daily_req_ad_no_filled");
        final int daily_req_ad_filled = DailyAdCounters.get(context, "daily_req_ad_filled");
        final int daily_show_ad = DailyAdCounters.get(context, "daily_show_ad");
        final int daily_click_ad = DailyAdCounters.get(context, "daily_click_ad");
        // This stops only when all three counts exceed their matching DailyAdCounters fields. If any one is
        // at or below its field, the load goes on.
        if (daily_req_ad_filled + daily_req_ad_no_filled > DailyAdCounters.maxRequests
                && daily_show_ad > DailyAdCounters.maxShows
                && daily_click_ad > DailyAdCounters.maxClicks) {
            return;
        }
        final long minAdRequestInterval = AdRequestConfig.getMinRequestInterval(context);
        final long diff = System.currentTimeMillis() - loadStartTime;
        // loadStartTime is -1 before the first load and after an impression, so this check then
        // passes. Otherwise an interval of 30 waits 30,000 ms here.
        if (diff < minAdRequestInterval * 1000L) {
            return;
        }

        if (!DailyAdCounters.canRequest(context)) {
            return;
        }

        // The fallback is prepared only after this ad's own gates have passed, and this ad's
        // interstitial is then left untouched.
        if (fallback != null) {
            fallback.prepare(context);
            return;
        }
        super.prepare(context);
        // A load starts only when there is no ad, the last attempt failed, the status is "none"
        // (the initial value, also set after dismissal), or a loaded ad has expired. A "loading"
        // status or a fresh "suc" ad skips it, which keeps loads from overlapping.
        if (TextUtils.equals(type, "interstitial")
                && (interstitial == null
                || TextUtils.equals(status, "fail")
                || TextUtils.equals(status, "none")
                || (TextUtils.equals(status, "suc") && isExpired()))) {
            interstitial = new InterstitialAd(context, placementId);
            interstitial.loadAd(
                    interstitial.buildLoadAdConfig()
                            .withAdListener(this)
                            .build());
            status = "loading";
            // This start time is what the interval check measures, so repeated prepare calls are
            // spaced out from here.
            loadStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void requestAd(Context context) {
        if (context == null) {
            return;
        }

        // Both checks are logged before either is acted on, so every call with a context records
        // them even if it stops right after.
        final boolean hasFacebook = isFacebookInstalled(context);
        final boolean hasConn = StorageUtils.hasConnection();
        AppUtils.logEvent(context, "newad_fb_request_fb_para", hasFacebook ? "hasfb" : "nofb");
        AppUtils.logEvent(context, "newad_fb_request_conn_para", hasConn ? "hasconn" : "noconn");
        if (!hasFacebook || !hasConn) {
            return;
        }

        final long minAdRequestInterval = AdRequestConfig.getMinRequestInterval(context);
        final long diff = System.currentTimeMillis() - loadStartTime;
        if (diff < minAdRequestInterval * 1000L) {
            return;
        }

        final SharedPreferences sharedPreferences = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        String defPackageName = sharedPreferences.contains("pkg_name") ? sharedPreferences.getString("pkg_name",
                "") : "";
        if (!TextUtils.equals(defPackageName, context.getPackageName())) {
            return;
        }

        // Unlike prepare, a fallback here means no load at all, and the fallback itself is not
        // requested.
        if (fallback != null) {
            return;
        }

        final int daily_req_ad_no_filled = DailyAdCounters.get(context, "daily_req_ad_no_filled");
        final int daily_req_ad_filled = DailyAdCounters.get(context, "daily_req_ad_filled");
        final int daily_show_ad = DailyAdCounters.get(context, "daily_show_ad");
        final int daily_click_ad = DailyAdCounters.get(context, "daily_click_ad");
        if (daily_req_ad_filled + daily_req_ad_no_filled > DailyAdCounters.maxRequests
                && daily_show_ad > DailyAdCounters.maxShows
                && daily_click_ad > DailyAdCounters.maxClicks) {
            return;
        }

        if (!DailyAdCounters.canRequest(context)) {
            return;
        }

        toString();

        // Unlike prepare, an expired "suc" ad is not reloaded here. Only a missing, failed or idle
        // ad is.
        if (TextUtils.equals(type, "interstitial")
                && (interstitial == null
                || TextUtils.equals(status, "fail")
                || TextUtils.equals(status, "none"))) {
            interstitial = new InterstitialAd(context, placementId);
            interstitial.loadAd(
                    interstitial.buildLoadAdConfig()
                            .withAdListener(this)
                            .build());
            loadStartTime = System.currentTimeMillis();
            status = "loading";
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Clicks feed the daily click total used in the limit check.
        DailyAdCounters.add(DailyAdCounters.appContext, "daily_click_ad");
    }

    @Override
    public void onAdError(AdError error) {
        error.getErrorMessage();
        toString();
        // Counted as an unfilled request, which raises the request total in the daily limit.
        DailyAdCounters.add(DailyAdCounters.appContext, "daily_req_ad_no_filled");
        status = "fail";
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The unfilled count rises on every call, but the ad and status are reset only when an
        // interstitial is held.
        DailyAdCounters.add(DailyAdCounters.appContext, "daily_req_ad_no_filled");
        if (interstitial != null) {
            interstitial = null;
            status = "fail";
            adError.getErrorCode();
            adError.getErrorMessage();
            toString();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (interstitial != null) {
            // The shown ad is destroyed and dropped, so the next load starts from null.
            interstitial.destroy();
            interstitial = null;
            status = "none";
        }
        if (listener != null) {
            listener.onAdClosed();
        }
        // Request a new ad shortly after this one was closed.
        DailyAdCounters.rollOver(DailyAdCounters.appContext);
        // The delayed call still passes through every gate in requestAd, and the impression has
        // already cleared loadStartTime, so the interval check passes.
        DailyAdCounters.handler.postDelayed(() -> requestAd(DailyAdCounters.appContext), 2000L);
        toString();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        toString();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Clearing the start time lets the next prepare or requestAd pass the interval check at
        // once.
        loadStartTime = -1;
        DailyAdCounters.add(DailyAdCounters.appContext, "daily_show_ad");
    }
}
