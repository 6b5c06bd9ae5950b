// Stand-in for a Play Billing library internal (a failure event): the billing service is not rebuilt here.
package com.google.android.gms.internal.play_billing;

public class zzga {
    public final int reason;
    public final int operation;
    public final int responseCode;

    public zzga(int reason, int operation, int responseCode) {
        this.reason = reason;
        this.operation = operation;
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return "failure reason=" + reason + " operation=" + operation + " code=" + responseCode;
    }
}
