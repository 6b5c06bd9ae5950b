// Stand-in for the Play Billing client library (billing event logger), not served by any registry.
package com.android.billingclient.api;

public interface d0_2 {
}
