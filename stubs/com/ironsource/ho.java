// Stand-in for an ironSource (Unity LevelPlay) SDK internal class, not served by any registry: its callbacks do nothing here.
package com.ironsource;

public class ho {
    public static z_2 m(ho h, a0_2 loadAdParams, g0_2 adAdapter) {
        return null;
    }
}
