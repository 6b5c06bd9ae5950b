// Stand-in for the Play Billing client library (product entry of a details query), not served by any registry.
package com.android.billingclient.api;

public class r_2 {
    // a is the product id, b the product type (the builder's b and c cross over).
    public final String a;
    public final String b;

    public r_2(String productId, String productType) {
        a = productId;
        b = productType;
    }

    public String a() {
        return a;
    }
}
