/*
 * Holds the shared state of one ad slot (its place, source network, format, load status and
 * timing) and leaves loading and readiness to subclasses. A subclass starts a load. When the
 * network reports success through onAdLoaded or onAdsLoaded, onLoadSucceeded counts the fill, sets
 * the status to "suc" and stamps the load time that isExpired later measures. A fallback ad can
 * stand behind this one, and setListener passes the close listener down to it.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.DailyAdCounters;
import com.facebook.ads.Ad;

public abstract class AdBase {
    public String source = "fb";
    public String place = "Boost";
    public String type = "interstitial";
    public String placementId;
    /**
     * Subclasses compare this text against the exact values "none", "loading", "suc" and "fail",
     * so any new state must use matching spelling.
     */
    public String status = "none";
    public long loadStartTime = -1;//加载开始时间
    public long lastShowTime = -1;

    public String extra;

    /**
     * When set, subclasses in this document hand readiness, the ad object and loading over to this
     * ad instead of using their own.
     */
    public AdBase fallback;

    /**
     * Stays -1 until the first successful load, and isExpired treats any negative value as
     * expired.
     */
    public long lastLoadedTime = -1;

    public AdCloseListener listener;

    public void prepare(Context context) {
        toString();
    }

    public final String toString() {
        return " place:" + place + " source:" + source + " Type:" + type + " pid:" + placementId;
    }

    public final void onLoadSucceeded() {
        // Each successful load adds one filled request to the shared daily counters, which feed
        // the request limit checked before loading.
        DailyAdCounters.add(DailyAdCounters.appContext, "daily_req_ad_filled");
        status = "suc";
        toString();
        lastLoadedTime = System.currentTimeMillis();
        if (TextUtils.equals(place, "setting")
                || TextUtils.equals(place, "edit_mode")) {
            System.currentTimeMillis();
        }
    }

    public final void setListener(AdCloseListener listener) {
        // Recurses down the fallback chain first, so every ad in the chain reports closing to the
        // same listener.
        if (fallback != null) {
            fallback.setListener(listener);
        }
        this.listener = listener;
    }

    public void setType(String type) {
        this.type = type;
    }

    public final boolean isExpired() {
        if (lastLoadedTime < 0) {
            return true;
        }
        // Example: an ad loaded 59 minutes ago gives 3,540,000 ms and is still fresh, while one
        // loaded 61 minutes ago gives 3,660,000 and is expired. Exactly one hour is not yet
        // expired.
        long diff = System.currentTimeMillis() - lastLoadedTime;
        // 广告过期 1 小时时间
        if (diff > 3600000) {
            return true;
        }
        return false;
    }

    public abstract Object getAd();

    public abstract boolean isReady();

    public abstract void requestAd(Context context);

    public void onAdLoaded(Ad ad) {
        onLoadSucceeded();
    }

    public void onAdsLoaded() {
        onLoadSucceeded();
    }
}
