// Stand-in for the Play Billing client library (SKU details listener), not served by any registry.
package com.android.billingclient.api;

import java.util.ArrayList;

public interface u_2 {
    void a(h result, ArrayList list);
}
