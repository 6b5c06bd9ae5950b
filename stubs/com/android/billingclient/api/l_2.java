// Stand-in for the Play Billing client library (subscription offer), not served by any registry.
package com.android.billingclient.api;

public class l_2 {
    // The offer token.
    public final String a;

    public l_2(String offerToken) {
        a = offerToken;
    }
}
