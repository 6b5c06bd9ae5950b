// Stand-in for the Play Billing client library (billing log transport): the billing service is not rebuilt here: events go to the log.
package com.android.billingclient.api;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzhe;

public class f0_2 {
    public f0_2(Context context) {
    }

    public void a(zzhe event) {
        Log.d("BillingLogger", String.valueOf(event));
    }
}
