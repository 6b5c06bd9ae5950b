// Stand-in for an ironSource (Unity LevelPlay) SDK internal class, not served by any registry: its callbacks do nothing here.
package com.ironsource;

public interface c0_2 {
    z_2 a(a0_2 loadAdParams, g0_2 adAdapter);
}
