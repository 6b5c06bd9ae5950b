// Stand-in for the Play Billing client library (setup listener): the billing service is not rebuilt here.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
}
