// Stand-in for the Play Billing client library (purchases listener), not served by any registry.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List list);
}
