package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.h;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.r_2;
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
    private BillingManager manager;

    @Before
    public void setUp() {
        manager = Robolectric.buildActivity(PrimeActivity.class).setup().get().billingManager;
    }

    @After
    public void tearDown() {
        b.flowCode = 3;
    }

    private static ArrayList list(Object... items) {
        return new ArrayList(Arrays.asList(items));
    }

    private static r_2 product(String type, String id) {
        q_2 builder = new q_2(0);
        builder.c = type;
        builder.b = id;
        return builder.a();
    }

    @Test
    public void purchasesAnswersKeepTheUnpaidState() {
        new BillingHolder(new ManagerRef(manager)).c(new h(0), new ArrayList());
        new ViewHostWrapper(new ManagerRef(manager)).c(new h(0), new ArrayList());
        new ViewHostWrapper(new ManagerRef(manager)).c(new h(0), list(new Purchase(2)));
        assertFalse(manager.purchased);
        assertEquals(0, failBroadcasts());
        new BillingHolder(new ManagerRef(manager)).c(new h(6), new ArrayList());
        assertEquals(1, failBroadcasts());
        new ViewHostWrapper(new ManagerRef(manager)).c(new h(0), list(new Purchase(Purchase.PURCHASED)));
        assertTrue(manager.purchased);
    }

    @Test
    public void skuPathLaunchesOnlyTheMatchingProduct() {
        b.flowCode = 0;
        PendingPurchase pending = new PendingPurchase(manager, "prime_monthly", "subs");
        pending.run();
        assertEquals(0, failBroadcasts());
        new BillingHolder(pending).a(new h(0), list(new com.android.billingclient.api.t_2("prime_yearly", "subs")));
        assertEquals(1, failBroadcasts());
        new BillingHolder(pending).a(new h(2), new ArrayList());
        assertEquals(2, failBroadcasts());
    }

    @Test
    public void detailsAreStoredByType() {
        ArrayList seen = new ArrayList();
        new DetailsQuery(manager, "inapp", list("prime_lifetime"), (r, l) -> seen.addAll(l)).run();
        new DetailsQuery(manager, "subs", list("prime_monthly", "prime_yearly"), (r, l) -> seen.addAll(l)).run();
        new DetailsQuery(manager, "play_pass_subs", list("pass"), (r, l) -> seen.addAll(l)).run();
        new DetailsQuery(manager, "subs", new ArrayList(), (r, l) -> seen.addAll(l)).run();
        assertEquals(4, seen.size());
        assertEquals(1, manager.inappDetails.size());
        assertEquals(2, manager.subsDetails.size());
    }

    @Test
    public void productListMustBeOneTypeAndNotEmpty() {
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
        params.setProductDetails(new m_2("a", "inapp", null, new m_2.OneTimeOffer("t1")));
        params.setProductDetails(new m_2("b", "inapp", null, new m_2.OneTimeOffer(null)));
        assertEquals("t1", params.buildParams().offerToken);
        ProductDetailsParamsBuilder subs = new ProductDetailsParamsBuilder(false);
        subs.setProductDetails(new m_2("s", "subs", list(new l_2("o")), null));
        assertThrows(NullPointerException.class, subs::buildParams);
        assertThrows(NullPointerException.class, new ProductDetailsParamsBuilder(false)::buildParams);

        PurchaseTask task = new PurchaseTask(manager, "s", "subs");
        FlowParamsBuilder flow = new FlowParamsBuilder(1);
        new PurchaseResultHandler(1, task, flow).g(new h(0),
                list(new m_2("s", "subs", list(new l_2("o1"), new l_2("o2")), new m_2.OneTimeOffer("x"))));
        assertEquals("o1", ((c_2) flow.productDetailsParamsList.get(0)).offerToken);
        assertEquals(1, failBroadcasts());
        assertThrows(IllegalArgumentException.class, () -> new PurchaseResultHandler(1, task, flow)
                .g(new h(0), list(new m_2("s", "subs", list(new l_2("")), null))));
        new PurchaseResultHandler(1, task, flow).g(new h(0), new ArrayList());
        assertEquals(2, failBroadcasts());
    }

    @Test
    public void timedOutQueryAnswersAnEmptyList() {
        Object[] answer = new Object[2];
        new BackgroundTask(2, (n_2) (r, l) -> {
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
        new BackgroundTask(3, (Runnable) () -> fallbacks[0]++, running).run();
        assertTrue(running.isCancelled());
        new BackgroundTask(3, (Runnable) () -> fallbacks[0]++, running).run();
        assertEquals(1, fallbacks[0]);
    }
}
