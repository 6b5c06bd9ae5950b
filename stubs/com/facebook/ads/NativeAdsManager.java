// Stand-in for the Facebook Audience Network SDK (com.facebook.ads.NativeAdsManager): only its Listener is used.
package com.facebook.ads;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
