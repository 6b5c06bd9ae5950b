// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdError), not served by any registry.
package com.google.android.gms.ads;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
