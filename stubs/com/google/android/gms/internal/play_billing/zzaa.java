// Stand-in for a Play Billing library internal (preconditions): the billing service is not rebuilt here.
package com.google.android.gms.internal.play_billing;

public class zzaa {
    public static Object zzc(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
