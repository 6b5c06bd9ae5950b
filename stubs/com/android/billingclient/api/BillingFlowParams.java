// Stand-in for the Play Billing client library (purchase flow parameters): the billing service is not rebuilt here.
package com.android.billingclient.api;

import java.util.List;

import app.billing.ProductDetailsParamsBuilder;

public class BillingFlowParams {
    // Either the SKU details (SkuDetails) or the product entries (ProductDetailsParams) to buy.
    public final List skuDetails;
    public final List productDetailsParams;

    public BillingFlowParams(List skuDetails, List productDetailsParams) {
        this.skuDetails = skuDetails;
        this.productDetailsParams = productDetailsParams;
    }

    // A product entry of a purchase flow.
    public static class ProductDetailsParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        public ProductDetailsParams(ProductDetailsParamsBuilder builder) {
            productDetails = (ProductDetails) builder.head;
            offerToken = (String) builder.tail;
        }
    }
}
