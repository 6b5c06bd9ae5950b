/*
 * Checks how AdMobFullScreenCallback updates its AdMobBean when an ad is shown, dismissed or fails
 * to show. The checks cover which ad slots are cleared, the static showing flag, the status
 * string, the daily counters, and delayed re-requests. The delays run on the main looper's
 * simulated clock.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.DailyAdCounters;
import com.da.config.AdMobBean;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdMobFullScreenCallbackTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * isInterstitialShowing is static, so it is reset after each test to keep one test's value out
     * of the next.
     */
    @After
    public void tearDown() {
        AdMobBean.isInterstitialShowing = false;
    }

    @Test
    public void interstitialShownThenDismissed() {
        AdMobBean bean = new AdMobBean();
        bean.interstitialAd = new InterstitialAd();
        bean.appOpenAd = new AppOpenAd();
        bean.rewardedInterstitialAd = new RewardedInterstitialAd();
        bean.status = "suc";
        bean.loadStartTime = 5;
        int[] closed = {0};
        bean.listener = () -> closed[0]++;
        AdMobFullScreenCallback callback = new AdMobFullScreenCallback(bean);

        // On show, the bean is expected to drop every held ad, raise the shared flag, return to
        // "none" and reset loadStartTime to -1.
        callback.onAdShowedFullScreenContent();
        assertNull(bean.interstitialAd);
        assertNull(bean.appOpenAd);
        assertNull(bean.rewardedInterstitialAd);
        assertTrue(AdMobBean.isInterstitialShowing);
        // Right after a show, DailyAdCounters reports that no new request may be made, and one
        // show is counted.
        assertFalse(DailyAdCounters.canRequest(ctx));
        assertEquals("none", bean.status);
        assertEquals(-1, bean.loadStartTime);
        assertEquals(1, DailyAdCounters.get(ctx, "daily_show_ad"));

        // Dismissal runs the listener once and then detaches it.
        callback.onAdDismissedFullScreenContent();
        assertEquals(1, closed[0]);
        assertNull(bean.listener);
        assertFalse(AdMobBean.isInterstitialShowing);
        // Three seconds pass and the status stays "none", whereas in the app-open case below a
        // re-request turns the status to "fail".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("none", bean.status);
    }

    @Test
    public void appOpenDismissedRequestsAgainAfterTwoSeconds() {
        AdMobBean bean = new AdMobBean();
        // Type "app_open" selects the path that requests a new ad after dismissal.
        bean.setType("app_open");
        AdMobFullScreenCallback callback = new AdMobFullScreenCallback(bean);
        callback.onAdDismissedFullScreenContent();
        // At 1999 ms the delayed request has not run; one more millisecond reaches 2000 ms, the
        // request comes back unfilled, and it gives "fail" and one no-fill count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertEquals("none", bean.status);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("fail", bean.status);
        assertEquals(1, DailyAdCounters.get(ctx, "daily_req_ad_no_filled"));
    }

    @Test
    public void failedToShowOnlyResetsStatus() {
        AdMobBean bean = new AdMobBean();
        bean.interstitialAd = new InterstitialAd();
        bean.status = "suc";
        // After a failed show only the status is reset; the held interstitial is kept, so isReady
        // stays true.
        new AdMobFullScreenCallback(bean).onAdFailedToShowFullScreenContent(new AdError(0, "show"));
        assertEquals("none", bean.status);
        assertTrue(bean.isReady());
    }
}
