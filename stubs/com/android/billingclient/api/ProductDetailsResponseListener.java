// Stand-in for the Play Billing client library (product details listener), not served by any registry.
package com.android.billingclient.api;

import java.util.ArrayList;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, ArrayList list);
}
