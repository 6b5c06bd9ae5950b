// Stand-in for a Play Billing library internal (the logging configuration): the billing service is not rebuilt here.
package com.google.android.gms.internal.play_billing;

public class zzgu {
}
