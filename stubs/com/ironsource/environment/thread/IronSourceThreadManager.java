// Stand-in for an ironSource (Unity LevelPlay) SDK internal class, not served by any registry: its callbacks do nothing here.
package com.ironsource.environment.thread;

import java.util.concurrent.CountDownLatch;

public class IronSourceThreadManager {
    public static void c(CountDownLatch latch) {
    }
}
