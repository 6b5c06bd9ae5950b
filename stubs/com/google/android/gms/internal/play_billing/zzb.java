// Stand-in for a Play Billing library internal (logging and result helpers): the billing service is not rebuilt here.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

public class zzb {
    // The response code that a result Intent carries; ERROR (6) without one.
    public static BillingResult zze(Intent data, String tag) {
        return new BillingResult(data == null ? 6 : data.getIntExtra("RESPONSE_CODE", 6));
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzl(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
