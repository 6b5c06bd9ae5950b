/*
 * Checks that DailyAdCounters keeps a count per name in the daily_ad_count preferences, tied to a
 * stored day string. A stored day other than the current one makes every count read as zero, and
 * counting then starts again from one.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyAdCountersTest {
    @Test
    public void countsKeepToTheirDayAndStartOverOnTheNext() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The application context is expected to be captured already, before any counter call.
        assertSame(ctx, DailyAdCounters.appContext);
        DailyAdCounters.add(ctx, "daily_show_ad");
        DailyAdCounters.add(ctx, "daily_show_ad");
        DailyAdCounters.add(ctx, "daily_click_ad");
        assertEquals(2, DailyAdCounters.get(ctx, "daily_show_ad"));

        // Overwriting the stored day with a past value resets both counters, not only the one
        // later added to.
        ctx.getSharedPreferences("daily_ad_count", Context.MODE_PRIVATE).edit().putString("day", "20000101").commit();
        assertEquals(0, DailyAdCounters.get(ctx, "daily_show_ad"));
        assertEquals(0, DailyAdCounters.get(ctx, "daily_click_ad"));
        DailyAdCounters.add(ctx, "daily_show_ad");
        assertEquals(1, DailyAdCounters.get(ctx, "daily_show_ad"));
    }
}
