// Stand-in for the Play Billing client library (SKU details), not served by any registry.
package com.android.billingclient.api;

public class t_2 {
    public final String sku;
    public final String type;

    public t_2(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String a() {
        return sku;
    }
}
