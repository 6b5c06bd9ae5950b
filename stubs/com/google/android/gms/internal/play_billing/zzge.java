// Stand-in for a Play Billing library internal (a success event), not served by any registry.
package com.google.android.gms.internal.play_billing;

public class zzge {
}
