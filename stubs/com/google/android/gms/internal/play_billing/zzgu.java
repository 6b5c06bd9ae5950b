// Stand-in for a Play Billing library internal (the logging configuration), not served by any registry.
package com.google.android.gms.internal.play_billing;

public class zzgu {
}
