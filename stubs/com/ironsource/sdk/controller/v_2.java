// Stand-in for an ironSource (Unity LevelPlay) SDK internal class, not served by any registry: its callbacks do nothing here.
package com.ironsource.sdk.controller;

public class v_2 {
    public static class r_2 {
        public static void a(r_2 r, String s) {
        }
    }
}
