/*
 * Relays an AdMob full-screen ad's lifecycle to the AdMobBean that owns it. When the ad shows, it
 * drops the bean's three held ad objects, marks the bean idle with no pending load and counts a
 * daily show. A failed show only resets the status. On dismissal it tells the bean's listener,
 * clears the interstitial-showing flag for interstitials and drops the listener. For app-open and
 * rewarded-interstitial types it also schedules a fresh request two seconds later on the shared
 * handler.
 */
package ads;

import android.text.TextUtils;

import com.android.billingclient.api.DailyAdCounters;
import com.da.config.AdMobBean;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Objects;

public final class AdMobFullScreenCallback extends FullScreenContentCallback {

    public final AdMobBean bean;

    public AdMobFullScreenCallback(AdMobBean bean) {
        this.bean = bean;
    }


    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        Objects.toString(bean.listener);
        if (bean.listener != null) {
            bean.listener.onAdClosed();
        }
        if (TextUtils.equals("interstitial", bean.type)) {
            // The flag is static, so it covers interstitials from every AdMobBean, not just this
            // bean.
            AdMobBean.isInterstitialShowing = false;
        }
        // Cleared after the call so the listener fires once and is not reached by a later
        // dismissal.
        bean.listener = null;

        if (TextUtils.equals(bean.type, "app_open")
                || TextUtils.equals(bean.type, "reward_interstitial")) {
            // Request a new ad shortly after this one was closed.
            DailyAdCounters.rollOver(DailyAdCounters.appContext);
            // The reload uses the shared application context because this callback holds no
            // Context of its own.
            DailyAdCounters.handler.postDelayed(() -> bean.requestAd(DailyAdCounters.appContext), 2000L);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Objects.toString(adError);
        bean.status = "none";
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // A shown ad object cannot be shown again, so the bean must load anew before it has
        // anything ready.
        bean.interstitialAd = null;
        bean.appOpenAd = null;
        bean.rewardedInterstitialAd = null;
        if (TextUtils.equals("interstitial", bean.type)) {
            AdMobBean.isInterstitialShowing = true;
        }
        bean.status = "none";
        // Resetting to -1 lets the next request pass the minimum-interval check at once.
        bean.loadStartTime = -1;
        DailyAdCounters.add(DailyAdCounters.appContext, "daily_show_ad");
    }
}
