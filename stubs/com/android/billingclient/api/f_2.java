// Stand-in for the Play Billing client library (purchase flow parameters), not served by any registry.
package com.android.billingclient.api;

import java.util.List;

public class f_2 {
    // Either the SKU details (t_2) or the product entries (c_2) to buy.
    public final List skuDetails;
    public final List productDetailsParams;

    public f_2(List skuDetails, List productDetailsParams) {
        this.skuDetails = skuDetails;
        this.productDetailsParams = productDetailsParams;
    }
}
