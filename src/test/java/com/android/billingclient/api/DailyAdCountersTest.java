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
        assertSame(ctx, i0_2.l);
        i0_2.a(ctx, "daily_show_ad");
        i0_2.a(ctx, "daily_show_ad");
        i0_2.a(ctx, "daily_click_ad");
        assertEquals(2, i0_2.c(ctx, "daily_show_ad"));

        ctx.getSharedPreferences("daily_ad_count", Context.MODE_PRIVATE).edit().putString("day", "20000101").commit();
        assertEquals(0, i0_2.c(ctx, "daily_show_ad"));
        assertEquals(0, i0_2.c(ctx, "daily_click_ad"));
        i0_2.a(ctx, "daily_show_ad");
        assertEquals(1, i0_2.c(ctx, "daily_show_ad"));
    }
}
