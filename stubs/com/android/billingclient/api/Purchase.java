// Stand-in for the Play Billing client library (a purchase): the billing service is not rebuilt here; the stand-in never returns one.
package com.android.billingclient.api;

public class Purchase {
    public static final int PURCHASED = 1;
    public final int purchaseState;

    public Purchase(int purchaseState) {
        this.purchaseState = purchaseState;
    }
}
