// Stand-in for the Play Billing client library (the billing client), not served by any registry.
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

public class b {
    // The purchase flow's answer, BILLING_UNAVAILABLE. Only a test may set another code.
    public static int flowCode = 3;

    // The purchases listener is never called: no purchase is ever made.
    public b(Context context, p_2 purchasesListener) {
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new h(0));
    }

    // Whether a feature is supported.
    public h a(String feature) {
        return new h(0);
    }

    // Launches a purchase flow.
    public h c(Context context, f_2 params) {
        return new h(flowCode);
    }

    // Product details for each product of the query; subscriptions get one offer.
    public void d(ResponseHandler params, n_2 listener) {
        ArrayList details = new ArrayList();
        for (Object entry : (zzai) params.value) {
            r_2 product = (r_2) entry;
            List offers = null;
            if ("subs".equals(product.b)) {
                offers = new ArrayList();
                offers.add(new l_2(product.a() + ":offer"));
            }
            details.add(new m_2(product.a(), product.b, offers, null));
        }
        listener.g(new h(0), details);
    }

    public void querySkuDetails(String type, List skus, u_2 listener) {
        ArrayList details = new ArrayList();
        for (Object sku : skus) {
            details.add(new t_2((String) sku, type));
        }
        listener.a(new h(0), details);
    }

    public void queryPurchases(String type, p_2 listener) {
        listener.c(new h(0), new ArrayList());
    }

    // Logs a failure event.
    public void k(zzga event) {
        Log.w("BillingClient", String.valueOf(event));
    }
}
