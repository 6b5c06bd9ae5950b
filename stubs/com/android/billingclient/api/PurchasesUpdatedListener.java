// Stand-in for the Play Billing client library (purchases listener): the billing service is not rebuilt here.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List list);
}
