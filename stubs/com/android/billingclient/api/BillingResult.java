// Stand-in for the Play Billing client library (a billing result): the billing service is not rebuilt here.
package com.android.billingclient.api;

public class BillingResult {
    // The response code: 0 is OK.
    private final int responseCode;

    public BillingResult(int code) {
        responseCode = code;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
