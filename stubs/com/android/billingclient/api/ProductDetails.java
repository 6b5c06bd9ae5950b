// Stand-in for the Play Billing client library (product details; no prices): the billing service is not rebuilt here.
package com.android.billingclient.api;

import java.util.List;

public class ProductDetails {
    private final String productId;
    private final String productType;
    // The subscription offers, null for one-time products.
    private final List subscriptionOfferDetails;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    public ProductDetails(String productId, String type, List offers, OneTimePurchaseOfferDetails oneTimeOffer) {
        this.productId = productId;
        productType = type;
        subscriptionOfferDetails = offers;
        oneTimePurchaseOfferDetails = oneTimeOffer;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public List getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public static class OneTimePurchaseOfferDetails {
        // The offer token, may be null.
        public final String a;

        public OneTimePurchaseOfferDetails(String offerToken) {
            a = offerToken;
        }
    }

    // A subscription offer.
    public static class SubscriptionOfferDetails {
        private final String offerToken;

        public SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
