// Stand-in for the Play Billing client library (fixed billing results): the billing service is not rebuilt here.
package com.android.billingclient.api;

public class e0_2 {
    // The result of a query that timed out (SERVICE_TIMEOUT).
    public static final BillingResult m = new BillingResult(-3);
}
