// Stand-in for a Play Billing library internal (a log entry): the billing service is not rebuilt here.
package com.google.android.gms.internal.play_billing;

public class zzhe {
    public final zzgu config;
    public final Object event;

    zzhe(zzgu config, Object event) {
        this.config = config;
        this.event = event;
    }

    public static zzhd zzy() {
        return new zzhd();
    }

    @Override
    public String toString() {
        return String.valueOf(event);
    }
}
