// Stand-in for an ironSource (Unity LevelPlay) SDK internal class, not served by any registry: its callbacks do nothing here.
package com.ironsource;

import android.content.Context;

public class bt {
    public static void l(ns n, ts t) {
    }

    public static void i(ps p) {
    }

    public static class b {
        public static void d(Context context, ns n) {
        }
    }
}
