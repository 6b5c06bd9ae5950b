/*
 * Loads and holds one AdMob full-screen ad, whose kind is picked by type. requestAd starts the
 * matching SDK load and marks the bean as loading. On success, the callback stores the ad,
 * attaches a full-screen callback bound to this bean and calls onLoadSucceeded. On failure,
 * onLoadFailed counts a no-fill request for today and sets the status to "fail". getAd and isReady
 * read whichever field matches type.
 */
package com.da.config;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.DailyAdCounters;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import ads.AdBase;
import ads.AdMobFullScreenCallback;

/**
 * One AdMob ad of the kind in {@link #type}: "interstitial", "app_open" or "reward_interstitial".
 * A loaded ad gets an {@link AdMobFullScreenCallback} for this bean.
 */
public class AdMobBean extends AdBase {
    /** True while an interstitial is on screen. */
    public static boolean isInterstitialShowing;
    public InterstitialAd interstitialAd;
    public AppOpenAd appOpenAd;
    public RewardedInterstitialAd rewardedInterstitialAd;

    @Override
    public Object getAd() {
        // Any type other than the two named ones, including the "interstitial" type, uses the
        // interstitial field.
        switch (type) {
            case "app_open":
                return appOpenAd;
            case "reward_interstitial":
                return rewardedInterstitialAd;
            default:
                return interstitialAd;
        }
    }

    @Override
    public boolean isReady() {
        // Ready only when the field for the current type is non-null. A stored ad of another type
        // does not count.
        return getAd() != null;
    }

    @Override
    public void requestAd(Context context) {
        // Skipping while a load is in flight prevents a second, overlapping SDK request for this
        // bean.
        if (context == null || TextUtils.equals(status, "loading")) {
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        switch (type) {
            case "app_open":
                AppOpenAd.load(context, placementId, request, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        // Show and dismiss events of this ad are reported back to this bean.
                        ad.setFullScreenContentCallback(new AdMobFullScreenCallback(AdMobBean.this));
                        onLoadSucceeded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        onLoadFailed();
                    }
                });
                break;
            case "reward_interstitial":
                RewardedInterstitialAd.load(context, placementId, request, new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        rewardedInterstitialAd = ad;
                        ad.setFullScreenContentCallback(new AdMobFullScreenCallback(AdMobBean.this));
                        onLoadSucceeded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        onLoadFailed();
                    }
                });
                break;
            default:
                InterstitialAd.load(context, placementId, request, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new AdMobFullScreenCallback(AdMobBean.this));
                        onLoadSucceeded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        onLoadFailed();
                    }
                });
                break;
        }
        // The status is set once the load is issued, so repeat calls return early until a callback
        // changes it.
        status = "loading";
        // The start time is recorded so the base class can measure how long the load has been
        // running.
        loadStartTime = System.currentTimeMillis();
    }

    final void onLoadFailed() {
        // This counts toward the daily request total, which includes both filled and no-fill
        // requests. The count is kept in shared preferences and reset on the next calendar day.
        DailyAdCounters.add(DailyAdCounters.appContext, "daily_req_ad_no_filled");
        status = "fail";
    }
}
