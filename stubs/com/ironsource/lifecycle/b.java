// Stand-in for an ironSource (Unity LevelPlay) SDK internal class, not served by any registry: its callbacks do nothing here.
package com.ironsource.lifecycle;

public class b {
    public static void a(b l) {
    }

    public static void d(b l) {
    }
}
