// Stand-in for an ironSource (Unity LevelPlay) SDK internal class, not served by any registry: its callbacks do nothing here.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdInfo;

public class qm {
    public static void e(qm q, LevelPlayAdInfo info) {
    }

    public static void j(qm q) {
    }
}
