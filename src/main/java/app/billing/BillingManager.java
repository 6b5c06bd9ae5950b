package app.billing;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing client of a premium screen. A task runs once the client is connected; every failure
 * is sent as SEND_PURCHASE_FAIL_INTENT.
 */
public final class BillingManager {
    // client and billingClient are one client; context and activity one screen.
    public final BillingClientImpl client;
    public final BillingClientImpl billingClient;
    public final Activity context;
    public final Activity activity;
    public boolean connected;
    public boolean showErrorToast;
    public final ArrayList productDetails = new ArrayList();
    public final ArrayList inappDetails = new ArrayList();
    public final ArrayList subsDetails = new ArrayList();
    // Set only by a purchased product in a billing client's answer.
    public boolean purchased;

    public BillingManager(Activity activity) {
        this.context = this.activity = activity;
        this.client = this.billingClient = new BillingClientImpl(activity, new BillingHolder(new ManagerRef(this)));
    }

    public void startConnection(Runnable task) {
        client.startConnection(result -> new ProductDetailsParamsBuilder(task, this, false).onSetupFinished(result));
    }

    public void queryPurchases() {
        if (connected) {
            client.queryPurchasesAsync("inapp", new ViewHostWrapper(new ManagerRef(this)));
            client.queryPurchasesAsync("subs", new ViewHostWrapper(new ManagerRef(this)));
        }
    }

    // The end of a purchase flow: any code but 0 is a failure; a purchase closes the premium screens.
    public static void onPurchasesResult(BillingManager manager, BillingResult result, List list) {
        if (result.getResponseCode() != 0) {
            manager.activity.sendBroadcast(new Intent("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT").setPackage("launcher.launcher.note"));
        } else if (hasPurchase(list)) {
            manager.purchased = true;
            manager.activity.sendBroadcast(new Intent("receiver_finish").setPackage("launcher.launcher.note"));
        }
    }

    // The owned purchases; an answer without a purchased product leaves the state as it was.
    public static void handlePurchases(BillingManager manager, BillingResult result, List list) {
        if (result.getResponseCode() == 0 && hasPurchase(list)) {
            manager.purchased = true;
        }
    }

    static boolean hasPurchase(List list) {
        if (list != null) {
            for (Object purchase : list) {
                if (((Purchase) purchase).purchaseState == Purchase.PURCHASED) {
                    return true;
                }
            }
        }
        return false;
    }
}
