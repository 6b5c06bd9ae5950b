// Stand-in for the Play Billing client library (product entry builder of a details query), not served by any registry.
package com.android.billingclient.api;

public class q_2 {
    // b is the product id, c the product type.
    public String b;
    public String c;

    public q_2(int unused) {
    }

    public r_2 a() {
        return new r_2(b, c);
    }
}
