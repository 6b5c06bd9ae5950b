// Stand-in for the Play Billing client library (the billing client): the billing service is not rebuilt here.
// It answers unpaid: it connects, reports the features asked for as supported, returns details
// without prices for the products asked about and no purchases, and refuses every purchase flow.
package com.android.billingclient.api;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzga;

import java.util.ArrayList;
import java.util.List;

import app.billing.ResponseHandler;

public class BillingClientImpl {
    // The purchase flow's answer, BILLING_UNAVAILABLE. Only a test may set another code.
    public static int flowCode = 3;

    // The purchases listener is never called: no purchase is ever made.
    public BillingClientImpl(Context context, PurchasesUpdatedListener purchasesListener) {
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(0));
    }

    // Whether a feature is supported.
    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(0);
    }

    // Launches a purchase flow.
    public BillingResult launchBillingFlow(Context context, BillingFlowParams params) {
        return new BillingResult(flowCode);
    }

    // Product details for each product of the query; subscriptions get one offer.
    public void queryProductDetailsAsync(ResponseHandler params, ProductDetailsResponseListener listener) {
        ArrayList details = new ArrayList();
        for (Object entry : (zzai) params.value) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) entry;
            List offers = null;
            if ("subs".equals(product.b)) {
                offers = new ArrayList();
                offers.add(new ProductDetails.SubscriptionOfferDetails(product.a() + ":offer"));
            }
            details.add(new ProductDetails(product.a(), product.b, offers, null));
        }
        listener.onProductDetailsResponse(new BillingResult(0), details);
    }

    public void querySkuDetailsAsync(String type, List skus, SkuDetailsResponseListener listener) {
        ArrayList details = new ArrayList();
        for (Object sku : skus) {
            details.add(new SkuDetails((String) sku, type));
        }
        listener.onSkuDetailsResponse(new BillingResult(0), details);
    }

    public void queryPurchasesAsync(String type, PurchasesUpdatedListener listener) {
        listener.onPurchasesUpdated(new BillingResult(0), new ArrayList());
    }

    // Logs a failure event.
    public void k(zzga event) {
        Log.w("BillingClient", String.valueOf(event));
    }
}
