// Stand-in for an ironSource (Unity LevelPlay) SDK internal class, not served by any registry: its callbacks do nothing here.
package com.ironsource;

public class x5_2 {
    public static void L(x5_2 x, xw w) {
    }

    public static void M(x5_2 x) {
    }
}
