// Stand-in for the Play Billing client library (a purchase), not served by any registry; the stand-in never returns one.
package com.android.billingclient.api;

public class Purchase {
    public static final int PURCHASED = 1;
    public final String productId;
    public final int purchaseState;

    public Purchase(String productId, int purchaseState) {
        this.productId = productId;
        this.purchaseState = purchaseState;
    }
}
