// Stand-in for the Play Billing client library (SKU details listener), not served by any registry.
package com.android.billingclient.api;

import java.util.ArrayList;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, ArrayList list);
}
