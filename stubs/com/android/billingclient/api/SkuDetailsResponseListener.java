// Stand-in for the Play Billing client library (SKU details listener): the billing service is not rebuilt here.
package com.android.billingclient.api;

import java.util.ArrayList;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, ArrayList list);
}
