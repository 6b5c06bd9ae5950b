/*
 * Exercises FacebookInterstitialAd. The tests cover the gates that prepare and requestAd check
 * before loading: the package preference, the daily limits, the minimum interval and a fallback
 * ad. They also cover how the load, click, impression and dismissal callbacks update status and
 * daily counters, and the re-request after dismissal. Each test starts with the Facebook app
 * installed and "pkg_name" naming this package, so loading is allowed unless a test changes that.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.android.billingclient.api.DailyAdCounters;
import com.facebook.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.util.BackgroundTask;

@RunWith(RobolectricTestRunner.class)
public class FacebookInterstitialAdTest {
    private Context ctx;
    private FacebookInterstitialAd ad;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // facebookState is static and is reset to -1 before each test, so one test's value does
        // not carry into the next.
        FacebookInterstitialAd.facebookState = -1;
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // An installed com.facebook.katana package matches the "hasfb" value that the request log
        // check below expects.
        shadowOf(ctx.getPackageManager()).installPackage(facebook);
        ctx.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).edit()
                .putString("pkg_name", ctx.getPackageName()).commit();
        ad = new FacebookInterstitialAd();
        ad.placementId = "pid";
    }

    /**
     * Adds times events under key, to push a daily counter up to its limit or past it.
     */
    private void count(String key, int times) {
        for (int n = 0; n < times; n++) {
            DailyAdCounters.add(ctx, key);
        }
    }

    @Test
    public void prepareFromBackgroundTaskLoadsThenCountsTheNoFill() {
        // Running BackgroundTask kind 99 on this thread starts the load at once, so the status is
        // "loading" before the looper runs.
        new BackgroundTask(99, ctx, ad).run();
        assertEquals("loading", ad.status);
        assertNotNull(ad.interstitial);
        assertTrue(ad.loadStartTime > 0);

        // The load result comes through the main looper; here it is a no-fill, which clears the ad
        // and counts one unfilled request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fail", ad.status);
        assertNull(ad.interstitial);
        assertEquals(1, DailyAdCounters.get(ctx, "daily_req_ad_no_filled"));
    }

    @Test
    public void prepareHandsOnToTheFallback() {
        FacebookInterstitialAd fallback = new FacebookInterstitialAd();
        // With a fallback set, prepare loads the fallback instead and leaves this ad empty.
        ad.fallback = fallback;
        ad.prepare(ctx);
        assertNull(ad.interstitial);
        assertEquals("loading", fallback.status);
    }

    @Test
    public void packagePreferenceMustNameThisPackage() {
        // A missing pkg_name and a pkg_name naming another package both stop prepare before an ad
        // is built.
        ctx.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).edit().remove("pkg_name").commit();
        ad.prepare(ctx);
        assertNull(ad.interstitial);
        ctx.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).edit().putString("pkg_name", "other.app").commit();
        ad.prepare(ctx);
        assertNull(ad.interstitial);
    }

    @Test
    public void dailyLimitsStopOnlyWhenAllThreeArePast() {
        // Filled requests are set to maxRequests with one no-fill on top, and shows are one past
        // maxShows, but clicks only equal maxClicks, so prepare still loads.
        count("daily_req_ad_filled", DailyAdCounters.maxRequests);
        count("daily_req_ad_no_filled", 1);
        count("daily_show_ad", DailyAdCounters.maxShows + 1);
        count("daily_click_ad", DailyAdCounters.maxClicks);
        ad.prepare(ctx);
        assertEquals("loading", ad.status);

        // One more click takes clicks past maxClicks too; now neither prepare nor requestAd builds
        // an ad for a fresh instance.
        count("daily_click_ad", 1);
        FacebookInterstitialAd next = new FacebookInterstitialAd();
        next.prepare(ctx);
        next.requestAd(ctx);
        assertNull(next.interstitial);
    }

    @Test
    public void intervalIsSecondsForPrepareAndRequest() {
        // loadStartTime is in milliseconds: 5 s ago blocks both requestAd and prepare, while 31 s
        // ago lets prepare load, so the minimum gap lies between 5 and 31 seconds.
        ad.loadStartTime = System.currentTimeMillis() - 5000;
        ad.requestAd(ctx);
        assertNull(ad.interstitial);
        ad.prepare(ctx);
        assertNull(ad.interstitial);
        ad.loadStartTime = System.currentTimeMillis() - 31000;
        ad.prepare(ctx);
        assertNotNull(ad.interstitial);
    }

    @Test
    public void requestAdLogsItsEventsAndKeepsAStaleAd() {
        ad.requestAd(ctx);
        assertEquals("loading", ad.status);
        // The request event is logged under the tag "AppUtils", with a parameter that records that
        // the Facebook app is installed.
        assertTrue(ShadowLog.getLogsForTag("AppUtils").stream()
                .anyMatch(item -> item.msg.equals("newad_fb_request_fb_para=hasfb")));

        // An ad loaded 3600001 ms ago, one millisecond past an hour, is stale: requestAd keeps it,
        // while prepare replaces it with a new one.
        InterstitialAd stale = new InterstitialAd(ctx, "pid");
        FacebookInterstitialAd old = new FacebookInterstitialAd();
        old.interstitial = stale;
        old.status = "suc";
        old.lastLoadedTime = System.currentTimeMillis() - 3600001;
        old.requestAd(ctx);
        assertSame(stale, old.interstitial);
        old.prepare(ctx);
        assertNotSame(stale, old.interstitial);

        // With a fallback set, requestAd builds nothing for either ad and leaves the fallback at
        // "none".
        FacebookInterstitialAd withFallback = new FacebookInterstitialAd();
        withFallback.fallback = new FacebookInterstitialAd();
        withFallback.requestAd(ctx);
        assertNull(withFallback.interstitial);
        assertEquals("none", withFallback.fallback.status);
    }

    @Test
    public void callbacksCountAndMarkTheAd() {
        // onAdLoaded marks the ad "suc" and counts one filled request; isExpired turns true once
        // lastLoadedTime is more than an hour old.
        ad.onAdLoaded(null);
        assertEquals("suc", ad.status);
        assertEquals(1, DailyAdCounters.get(ctx, "daily_req_ad_filled"));
        assertTrue(!ad.isExpired());
        ad.lastLoadedTime = System.currentTimeMillis() - 3600001;
        assertTrue(ad.isExpired());

        // A click and an impression each add one to their counters, and the impression also resets
        // loadStartTime to -1.
        ad.onAdClicked(null);
        assertEquals(1, DailyAdCounters.get(ctx, "daily_click_ad"));
        ad.loadStartTime = 5;
        ad.onLoggingImpression(null);
        assertEquals(-1, ad.loadStartTime);
        assertEquals(1, DailyAdCounters.get(ctx, "daily_show_ad"));
    }

    @Test
    public void dismissalTellsTheChainListenerAndRequestsAgainAfterTwoSeconds() {
        // The listener is set on ad after shown became its fallback, and dismissing shown runs it
        // once, so setListener reaches the fallback too.
        FacebookInterstitialAd shown = new FacebookInterstitialAd();
        ad.fallback = shown;
        int[] closed = {0};
        ad.setListener(() -> closed[0]++);
        shown.interstitial = new InterstitialAd(ctx, "pid");
        shown.status = "suc";

        // Dismissal drops the interstitial and returns the status to "none".
        shown.onInterstitialDismissed(shown.interstitial);
        assertEquals(1, closed[0]);
        assertNull(shown.interstitial);
        assertEquals("none", shown.status);

        // Nothing is requested before 2000 ms; at 2000 ms a new request runs, comes back unfilled
        // and is counted once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shown.interstitial);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, DailyAdCounters.get(ctx, "daily_req_ad_no_filled"));
    }
}
