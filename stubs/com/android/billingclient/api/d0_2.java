// Stand-in for the Play Billing client library (billing event logger): the billing service is not rebuilt here.
package com.android.billingclient.api;

public interface d0_2 {
}
