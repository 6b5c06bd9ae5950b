// Stand-in for the Play Billing client library (a billing result), not served by any registry.
package com.android.billingclient.api;

public class h {
    // The response code: 0 is OK.
    public final int a;

    public h(int code) {
        a = code;
    }
}
