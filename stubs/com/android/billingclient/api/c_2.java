// Stand-in for the Play Billing client library (product entry of a purchase flow), not served by any registry.
package com.android.billingclient.api;

import app.billing.ProductDetailsParamsBuilder;

public class c_2 {
    public final m_2 productDetails;
    public final String offerToken;

    public c_2(ProductDetailsParamsBuilder builder) {
        productDetails = (m_2) builder.head;
        offerToken = (String) builder.tail;
    }
}
