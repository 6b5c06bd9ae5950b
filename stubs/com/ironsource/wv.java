// Stand-in for an ironSource (Unity LevelPlay) SDK internal class, not served by any registry: its callbacks do nothing here.
package com.ironsource;

public class wv {
    public static void g(wv w, String s) {
    }

    public static class b {
        public static void b(b w) {
        }
    }
}
