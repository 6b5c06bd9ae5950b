// Stand-in for the Play Billing client library (setup listener), not served by any registry.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
}
