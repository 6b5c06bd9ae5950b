/*
 * Drives a billing manager, taken from a fully set-up PrimeActivity, through purchase callbacks,
 * SKU and product-detail queries, offer-token selection and background timeouts. Each test feeds
 * results straight into listener objects and then checks the manager's purchased flag, its stored
 * detail lists, or the failure count from failBroadcasts. Within one test that count only rises
 * (0, then 1, then 2), so it totals the failures since the test began. flowCode is a static on
 * BillingClientImpl that one test changes, so tearDown resets it after every test.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.e0_2;
import com.gn8.ad.billing.PrimeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.FutureTask;

import app.util.BackgroundTask;
import support.FlowParamsBuilder;

import static com.gn8.ad.billing.PrimeScreensTest.failBroadcasts;

@RunWith(RobolectricTestRunner.class)
public class BillingChainTest {
    /**
     * Read again before every test from a newly built activity, so each test starts from that
     * activity's manager.
     */
    private BillingManager manager;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the billingManager field
        // is read only after those callbacks have run.
        manager = Robolectric.buildActivity(PrimeActivity.class).setup().get().billingManager;
    }

    @After
    public void tearDown() {
        // Being static, a flowCode set by one test would carry into the next; 3 is the value put
        // back after each test.
        BillingClientImpl.flowCode = 3;
    }

    /**
     * Returns a mutable raw ArrayList copy, so a test can mix element types and the code under
     * test can still change the list.
     */
    private static ArrayList list(Object... items) {
        return new ArrayList(Arrays.asList(items));
    }

    /**
     * Sets the type and id through the builder's fields before build(), which lets the tests make
     * lists that mix product types.
     */
    private static QueryProductDetailsParams.Product product(String type, String id) {
        QueryProductDetailsParams.Product.Builder builder = new QueryProductDetailsParams.Product.Builder(0);
        builder.c = type;
        builder.b = id;
        return builder.build();
    }

    @Test
    public void purchasesAnswersKeepTheUnpaidState() {
        new BillingHolder(new ManagerRef(manager)).onPurchasesUpdated(new BillingResult(0), new ArrayList());
        new ViewHostWrapper(new ManagerRef(manager)).onPurchasesUpdated(new BillingResult(0), new ArrayList());
        // A purchase built with 2 instead of Purchase.PURCHASED counts as unpaid, just like the
        // two empty lists above, and none of these zero-code answers broadcasts a failure.
        new ViewHostWrapper(new ManagerRef(manager)).onPurchasesUpdated(new BillingResult(0), list(new Purchase(2)));
        assertFalse(manager.purchased);
        assertEquals(0, failBroadcasts());
        // The non-zero code 6 with an empty list is what triggers the first failure broadcast.
        new BillingHolder(new ManagerRef(manager)).onPurchasesUpdated(new BillingResult(6), new ArrayList());
        assertEquals(1, failBroadcasts());
        // Only a purchase in the PURCHASED state sets the flag, even though it arrives through a
        // new ManagerRef to the same manager.
        new ViewHostWrapper(new ManagerRef(manager)).onPurchasesUpdated(new BillingResult(0), list(new Purchase(Purchase.PURCHASED)));
        assertTrue(manager.purchased);
    }

    @Test
    public void skuPathLaunchesOnlyTheMatchingProduct() {
        // Changed only in this test and reset in tearDown.
        BillingClientImpl.flowCode = 0;
        PendingPurchase pending = new PendingPurchase(manager, "prime_monthly", "subs");
        pending.run();
        assertEquals(0, failBroadcasts());
        // The answer names prime_yearly while the pending purchase asked for prime_monthly, so
        // nothing matches and one failure is counted.
        new BillingHolder(pending).onSkuDetailsResponse(new BillingResult(0), list(new SkuDetails("prime_yearly", "subs")));
        assertEquals(1, failBroadcasts());
        // A non-zero code (2) with an empty list counts a second failure.
        new BillingHolder(pending).onSkuDetailsResponse(new BillingResult(2), new ArrayList());
        assertEquals(2, failBroadcasts());
    }

    @Test
    public void detailsAreStoredByType() {
        // Each callback appends the list it is given, so seen totals every product returned by the
        // four queries: 1 + 2 + 1 + 0 = 4.
        ArrayList seen = new ArrayList();
        new DetailsQuery(manager, "inapp", list("prime_lifetime"), (r, l) -> seen.addAll(l)).run();
        new DetailsQuery(manager, "subs", list("prime_monthly", "prime_yearly"), (r, l) -> seen.addAll(l)).run();
        new DetailsQuery(manager, "play_pass_subs", list("pass"), (r, l) -> seen.addAll(l)).run();
        new DetailsQuery(manager, "subs", new ArrayList(), (r, l) -> seen.addAll(l)).run();
        assertEquals(4, seen.size());
        // Only the inapp and subs answers are kept: play_pass_subs reaches the callback but goes
        // into neither list, and the later empty subs query leaves the subs list at two.
        assertEquals(1, manager.inappDetails.size());
        assertEquals(2, manager.subsDetails.size());
    }

    @Test
    public void productListMustBeOneTypeAndNotEmpty() {
        // An empty list and an inapp/subs mix both throw, yet inapp, inapp, play_pass_subs is
        // accepted, and the first product's id, a, becomes the SKU.
        BillingHolder holder = new BillingHolder(3);
        assertThrows(IllegalArgumentException.class, () -> holder.setProductList(new ArrayList()));
        assertThrows(IllegalArgumentException.class,
                () -> holder.setProductList(list(product("inapp", "a"), product("subs", "b"))));
        holder.setProductList(list(product("inapp", "a"), product("inapp", "b"), product("play_pass_subs", "c")));
        assertEquals("a", new ResponseHandler(holder).getSku());
    }

    @Test
    public void offerTokenRules() {
        ProductDetailsParamsBuilder params = new ProductDetailsParamsBuilder(false);
        params.setProductDetails(new ProductDetails("a", "inapp", null, new ProductDetails.OneTimePurchaseOfferDetails("t1")));
        params.setProductDetails(new ProductDetails("b", "inapp", null, new ProductDetails.OneTimePurchaseOfferDetails(null)));
        // After a detail with token t1 and then one whose one-time offer has a null token, the
        // built params still carry t1.
        assertEquals("t1", params.buildParams().offerToken);
        ProductDetailsParamsBuilder subs = new ProductDetailsParamsBuilder(false);
        subs.setProductDetails(new ProductDetails("s", "subs", list(new ProductDetails.SubscriptionOfferDetails("o")), null));
        // A subs detail with no one-time offer, and a builder that was never given a detail, both
        // make buildParams throw NullPointerException.
        assertThrows(NullPointerException.class, subs::buildParams);
        assertThrows(NullPointerException.class, new ProductDetailsParamsBuilder(false)::buildParams);

        PurchaseTask task = new PurchaseTask(manager, "s", "subs");
        FlowParamsBuilder flow = new FlowParamsBuilder(1);
        new PurchaseResultHandler(1, task, flow).onProductDetailsResponse(new BillingResult(0),
                list(new ProductDetails("s", "subs", list(new ProductDetails.SubscriptionOfferDetails("o1"),
                        new ProductDetails.SubscriptionOfferDetails("o2")), new ProductDetails.OneTimePurchaseOfferDetails("x"))));
        // Of the two subscription offers, the first one's token, o1, goes into the flow params;
        // the test then expects one failure broadcast.
        assertEquals("o1", ((BillingFlowParams.ProductDetailsParams) flow.productDetailsParamsList.get(0)).offerToken);
        assertEquals(1, failBroadcasts());
        // An empty offer token throws IllegalArgumentException instead of being counted as a
        // failure.
        assertThrows(IllegalArgumentException.class, () -> new PurchaseResultHandler(1, task, flow)
                .onProductDetailsResponse(new BillingResult(0), list(new ProductDetails("s", "subs", list(new ProductDetails.SubscriptionOfferDetails("")), null))));
        // An OK code with no details is counted as a failure, which takes the count to 2.
        new PurchaseResultHandler(1, task, flow).onProductDetailsResponse(new BillingResult(0), new ArrayList());
        assertEquals(2, failBroadcasts());
    }

    @Test
    public void timedOutQueryAnswersAnEmptyList() {
        Object[] answer = new Object[2];
        // Running the 2 form of BackgroundTask in place over the manager's client gives the
        // listener the shared e0_2.m instance (checked by identity) and an empty list.
        new BackgroundTask(2, (ProductDetailsResponseListener) (r, l) -> {
            answer[0] = r;
            answer[1] = l;
        }, manager.client).run();
        assertSame(e0_2.m, answer[0]);
        assertTrue(((ArrayList) answer[1]).isEmpty());
    }

    @Test
    public void watchdogCancelsOnlyARunningFuture() {
        int[] fallbacks = {0};
        FutureTask running = new FutureTask(() -> null);
        // Run over a FutureTask that has not completed, the task cancels it and runs the fallback
        // once.
        new BackgroundTask(3, (Runnable) () -> fallbacks[0]++, running).run();
        assertTrue(running.isCancelled());
        // Run again over the already-cancelled future, the fallback does not run, so the count
        // stays at 1.
        new BackgroundTask(3, (Runnable) () -> fallbacks[0]++, running).run();
        assertEquals(1, fallbacks[0]);
    }
}
