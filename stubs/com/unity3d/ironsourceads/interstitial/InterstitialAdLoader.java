// Stand-in for a Unity LevelPlay SDK type, not served by any registry.
package com.unity3d.ironsourceads.interstitial;

import com.ironsource.dn;

public class InterstitialAdLoader {
    public static void b(dn d) {
    }
}
