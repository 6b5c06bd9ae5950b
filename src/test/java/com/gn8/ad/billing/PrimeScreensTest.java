/*
 * Drives the two purchase screens and the billing setup callback under Robolectric, where products
 * are listed but every purchase is refused. Each screen's BillingManager connects and queries
 * product details during setup, which is why every start idles the main looper. A refused purchase
 * or a failed purchase setup is sent as a purchase-failure broadcast, counted by failBroadcasts,
 * while a failed plain setup is toasted. Broadcasts and toasts are counted per test, so the totals
 * reflect only what that test did.
 */
package com.gn8.ad.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.billing.BillingManager;
import app.billing.PrimeAdapter;
import app.billing.ProductDetailsParamsBuilder;
import app.billing.PurchaseTask;
import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class PrimeScreensTest {

    /**
     * Counts the broadcasts carrying the purchase-failure action among everything the application
     * has sent in this test.
     */
    public static int failBroadcasts() {
        int count = 0;
        for (Intent intent : shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT".equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    private static PrimeActivity start() {
        PrimeActivity activity = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        // Idling lets the billing connection and the product queries posted during setup finish
        // before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void startListsTheProductsUnpaid() {
        PrimeActivity activity = start();
        // Child 0 is the lifetime row and child 2 the yearly row; child 1, the row clicked to buy
        // in the next test, is not checked here.
        assertEquals(3, activity.productList.getChildCount());
        assertEquals("prime_lifetime", text(activity.productList.getChildAt(0)));
        assertEquals("prime_yearly", text(activity.productList.getChildAt(2)));
        assertTrue(activity.billingManager.connected);
        // The subs answer replaces the in-app one in the manager's list.
        assertEquals(2, activity.billingManager.productDetails.size());
        assertFalse(activity.billingManager.purchased);
        // A setup with code 0 toasts nothing.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void buyIsRefusedAndShowsTheFailureDialog() {
        PrimeActivity activity = start();
        // The click shows the loading view at once. After idling, the refused flow hides it again
        // and shows an alert with the fail title, the fail message and a cancel button.
        activity.productList.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // One failure, from the refused flow; none for the setup before it.
        assertEquals(1, failBroadcasts());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.prime_fail), text(dialog.findViewById(R.id.alertTitle)));
        assertEquals(activity.getString(R.string.prime_fail_msg), text(dialog.findViewById(android.R.id.message)));
        assertEquals(activity.getString(R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void finishBroadcastClosesTheScreen() {
        PrimeActivity activity = start();
        // The broadcast is limited to the app's package, and receiving it finishes the screen with
        // the activity_out exit animation.
        activity.sendBroadcast(new Intent("receiver_finish").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.activity_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void setupErrorsToastTheirReasonOnce() {
        PrimeActivity activity = start();
        BillingManager manager = activity.billingManager;
        // Code 3 toasts the prime_fail text followed by its name, while code 6 falls back to
        // "unknown error". showErrorToast is set again before each call.
        int[] codes = {3, 6};
        String[] reasons = {"BILLING_UNAVAILABLE", "unknown error"};
        for (int i = 0; i < codes.length; i++) {
            manager.showErrorToast = true;
            new ProductDetailsParamsBuilder(null, manager, false).onSetupFinished(new BillingResult(codes[i]));
            assertEquals(activity.getString(R.string.prime_fail) + reasons[i], ShadowToast.getTextOfLatestToast());
        }
        // This repeat of code 3 is made without setting showErrorToast again, and the unchanged
        // toast count below expects it to show nothing.
        int shown = ShadowToast.shownToastCount();
        new ProductDetailsParamsBuilder(null, manager, false).onSetupFinished(new BillingResult(3));
        // A failed purchase setup is sent as a purchase failure, not toasted.
        manager.showErrorToast = true;
        new ProductDetailsParamsBuilder(new PurchaseTask(manager, "prime_lifetime", "inapp"), manager, false).onSetupFinished(new BillingResult(2));
        assertEquals(shown, ShadowToast.shownToastCount());
        assertEquals(1, failBroadcasts());
    }

    @Test
    public void newScreenListsTheSubscriptionsAndBuysBySku() {
        // The newer screen lists two subscription rows through PrimeAdapter in a RecyclerView.
        // Clicking the second row starts a purchase by its SKU, which is refused like the others,
        // so there is one failure broadcast and nothing is marked purchased.
        PrimeActivityNew activity = Robolectric.buildActivity(PrimeActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.getBinding().recyclerView;
        assertTrue(list.getAdapter() instanceof PrimeAdapter);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("prime_monthly", text(list.getChildAt(0)));
        list.getChildAt(1).performClick();
        assertEquals(1, failBroadcasts());
        assertFalse(activity.billingManager.purchased);
    }
}
