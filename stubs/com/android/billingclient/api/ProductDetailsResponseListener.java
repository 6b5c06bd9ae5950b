// Stand-in for the Play Billing client library (product details listener): the billing service is not rebuilt here.
package com.android.billingclient.api;

import java.util.ArrayList;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, ArrayList list);
}
