// Stand-in for the Play Billing client library (product details; no prices), not served by any registry.
package com.android.billingclient.api;

import java.util.List;

public class m_2 {
    public final String productId;
    // d is the product type; h the subscription offers, null for one-time products.
    public final String d;
    public final List h;
    public final OneTimeOffer oneTimeOffer;

    public m_2(String productId, String type, List offers, OneTimeOffer oneTimeOffer) {
        this.productId = productId;
        d = type;
        h = offers;
        this.oneTimeOffer = oneTimeOffer;
    }

    public OneTimeOffer a() {
        return oneTimeOffer;
    }

    public static class OneTimeOffer {
        // The offer token, may be null.
        public final String a;

        public OneTimeOffer(String offerToken) {
            a = offerToken;
        }
    }
}
