// Stand-in for an ironSource (Unity LevelPlay) SDK internal class, not served by any registry: its callbacks do nothing here.
package com.ironsource;

import com.unity3d.ironsourceads.rewarded.RewardedAd;

public class tr {
    public static void b(RewardedAd ad, tr t) {
    }
}
