// Stand-in for the Play Billing client library (its dialog host activity): the billing service is not rebuilt here; nothing starts it here.
package com.android.billingclient.api;

import android.os.ResultReceiver;

import androidx.activity.ComponentActivity;

public class ProxyBillingActivityV2 extends ComponentActivity {
    // c receives the alternative-billing-only dialog result, d the external-offer dialog result.
    public ResultReceiver c;
    public ResultReceiver d;
}
