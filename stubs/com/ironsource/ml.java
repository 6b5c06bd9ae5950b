// Stand-in for an ironSource (Unity LevelPlay) SDK internal class, not served by any registry: its callbacks do nothing here.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdInfo;

public class ml {
    public static void q(ml m, String s) {
    }

    public static void o(LevelPlayAdInfo info, ml m) {
    }

    public static void r(ml m) {
    }
}
