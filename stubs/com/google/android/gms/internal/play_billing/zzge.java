// Stand-in for a Play Billing library internal (a success event): the billing service is not rebuilt here.
package com.google.android.gms.internal.play_billing;

public class zzge {
}
