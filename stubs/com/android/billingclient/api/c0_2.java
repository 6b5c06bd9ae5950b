// Stand-in for the Play Billing client library (failure event factory): the billing service is not rebuilt here.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzga;

public class c0_2 {
    public static zzga a(int reason, int operation, BillingResult result) {
        return new zzga(reason, operation, result.getResponseCode());
    }
}
