// Stand-in for an ironSource (Unity LevelPlay) SDK internal class, not served by any registry: its callbacks do nothing here.
package com.ironsource;

import com.unity3d.ironsourceads.InitListener;

public class ck {
    public static void b(ps p, InitListener listener) {
    }

    public static void c(InitListener listener) {
    }
}
