// Stand-in for an ironSource (Unity LevelPlay) SDK internal class, not served by any registry: its callbacks do nothing here.
package com.ironsource;

import com.unity3d.mediation.LevelPlayInitListener;

public class wm {
    public static void e(LevelPlayInitListener listener, fm f) {
    }
}
