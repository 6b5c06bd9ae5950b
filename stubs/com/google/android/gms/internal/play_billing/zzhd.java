// Stand-in for a Play Billing library internal (a log entry builder): the billing service is not rebuilt here.
package com.google.android.gms.internal.play_billing;

public class zzhd {
    public zzgu config;
    public Object event;

    public void zzn(zzgu config) {
        this.config = config;
    }

    public void zzl(zzga event) {
        this.event = event;
    }

    public void zzm(zzge event) {
        this.event = event;
    }

    public zzhe zzf() {
        return new zzhe(config, event);
    }
}
