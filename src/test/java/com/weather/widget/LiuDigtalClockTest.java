/*
 * Drives the LiuDigtalClock view through broadcasts and its callback wrappers, then reads back its
 * colour mode flags, text colour, displayed texts and the weather time stamp kept in its
 * preferences. send waits for both the main looper and ThreadExecutor, so background work and
 * anything it posts back finish before the assertions.
 */
package com.weather.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.net.*;
import android.os.Looper;
import android.text.format.DateFormat;

import androidx.palette.graphics.Palette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.billing.*;
import app.collections.GroupedLinkedMap;
import app.wrapper.TypedCallback;
import common.ThreadExecutor;

@RunWith(RobolectricTestRunner.class)
public class LiuDigtalClockTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LiuDigtalClock clock = new LiuDigtalClock(activity);

    /**
     * The looper is idled on both sides of the executor barrier, so work posted back from the
     * background also runs.
     */
    private void send(Intent intent) throws Exception {
        activity.setContentView(clock);
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        ThreadExecutor.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void colourModeSetsOneModeAndOtherValuesOnlyRedraw() throws Exception {
        // "Dark" selects dark mode alone with black text; an unlisted value such as "Purple"
        // leaves the mode flags unchanged but still invalidates the view.
        send(new Intent(LiuDigtalClock.ACTION_COLOR).putExtra("extra_color", "Dark"));
        assertTrue(clock.darkMode && !clock.autoMode && !clock.lightMode && clock.textColor == Color.BLACK);
        shadowOf(clock).clearWasInvalidated();
        send(new Intent(LiuDigtalClock.ACTION_COLOR).putExtra("extra_color", "Purple"));
        assertTrue(clock.darkMode && shadowOf(clock).wasInvalidated());
    }

    /**
     * Writes the stamp as a long, or as a string to test a wrong type, sends the unlock broadcast,
     * and returns the stored stamp afterwards, or 0 if it is missing.
     */
    private long stampAfterUnlock(Object stamp) throws Exception {
        SharedPreferences.Editor e = LiuDigtalClock.getPreferences(clock).edit();
        (stamp instanceof Long ? e.putLong("time_stamp", (Long) stamp) : e.putString("time_stamp", (String) stamp)).commit();
        send(new Intent(Intent.ACTION_USER_PRESENT));
        return LiuDigtalClock.getPreferences(clock).getLong("time_stamp", 0L);
    }

    @Test
    public void unlockRefreshesWeatherOnlyAfterFiveWholeHours() throws Exception {
        // A connected Wi-Fi network is reported so that the refresh can run.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        long now = System.currentTimeMillis();
        // 17940000 ms is one minute short of five hours (18000000 ms), so the stamp stays. At five
        // hours the refresh writes a stamp at or after now. A string stamp is removed rather than
        // read, leaving 0.
        assertEquals(now - 17940000L, stampAfterUnlock(now - 17940000L));
        assertTrue(stampAfterUnlock(now - 18000000L) >= now);
        assertEquals(0L, stampAfterUnlock("yesterday"));
        assertFalse(LiuDigtalClock.getPreferences(clock).contains("time_stamp"));
    }

    @Test
    public void tickBackPaletteAndWeatherButtonReachTheClock() throws Exception {
        // The TICK runnable writes the current time as HH:mm or h:mm, depending on the 24-hour
        // setting.
        new RunnableDispatcher(clock, LiuDigtalClock.TICK).run();
        assertEquals(DateFormat.format(DateFormat.is24HourFormat(activity) ? "HH:mm" : "h:mm", System.currentTimeMillis()).toString(), clock.timeText);
        new TypedCallback(clock, 0).back("Sunny 21");
        assertEquals("Sunny 21", clock.weatherText);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(250, 240, 200));
        Palette[] palettes = {Palette.from(bitmap).generate()};
        int expected = palettes[0].getDominantSwatch().getBodyTextColor();
        // The palette result sets the text colour to the dominant swatch's body text colour once
        // the next send has flushed the posted work.
        new GroupedLinkedMap(clock, palettes).back(null);
        send(new Intent("none"));
        assertEquals(expected, clock.textColor);
        clock.textColor = 0;
        // After the colour is cleared, the same palette goes through PurchaseResultHandler with 2
        // and a PaletteHost. Starting the weather widget activity and sending twice lets both the
        // colour and a fresh weather stamp arrive.
        new PurchaseResultHandler(2, new PaletteHost(clock), palettes).back(null);
        Robolectric.buildActivity(WidgetWeatherActivity.class).setup();
        send(new Intent("none"));
        send(new Intent("none"));
        assertEquals(expected, clock.textColor);
        assertTrue(LiuDigtalClock.getPreferences(clock).getLong("time_stamp", 0L) > 0L);
    }
}
