/*
 * Builds the premium screen from its layout, registers two app-internal receivers, then connects a
 * BillingManager with a query for the one-time and subscription product ids. The query's answer
 * becomes one tappable row per product. A tap shows the loading view and starts a new connection
 * with a purchase task for that product. Purchases are queried again on every resume, and
 * onDestroy unregisters both receivers.
 */
package com.gn8.ad.billing;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billing.AppBroadcastReceiver;
import app.billing.BillingManager;
import app.billing.BroadcastDispatcher;
import app.billing.PurchaseTask;
import app.billing.QueryTask;
import launcher.launcher.note.R;

/**
 * The premium screen: one row per product the billing client offers; a tap buys it.
 */
public class PrimeActivity extends AppCompatActivity {
    /**
     * The product ids queried here; SUBS_SKUS is also read by PrimeActivityNew.
     */
    public static final String[] INAPP_SKUS = {"prime_lifetime"};
    public static final String[] SUBS_SKUS = {"prime_monthly", "prime_yearly"};

    public BillingManager billingManager;
    public View loadingView;
    public LinearLayout productList;
    public AppBroadcastReceiver failReceiver;
    public BroadcastDispatcher finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime);
        loadingView = findViewById(R.id.prime_loading);
        productList = findViewById(R.id.prime_products);
        failReceiver = new AppBroadcastReceiver(this, 0);
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to these receivers. Each one is
        // unregistered in onDestroy, so registration and unregistration must stay paired.
        ContextCompat.registerReceiver(this, failReceiver, new IntentFilter("launcher.launcher.note.SEND_PURCHASE_FAIL_INTENT"), ContextCompat.RECEIVER_NOT_EXPORTED);
        finishReceiver = new BroadcastDispatcher(this, 0);
        ContextCompat.registerReceiver(this, finishReceiver, new IntentFilter("receiver_finish"), ContextCompat.RECEIVER_NOT_EXPORTED);
        billingManager = new BillingManager(this);
        billingManager.showErrorToast = true;
        // The answer is moved to the UI thread with runOnUiThread because showProducts adds views;
        // if it already arrives on the UI thread it runs at once.
        billingManager.startConnection(new QueryTask(billingManager, new ArrayList(Arrays.asList(INAPP_SKUS)),
                (result, list) -> runOnUiThread(() -> showProducts(list)), new ArrayList(Arrays.asList(SUBS_SKUS))));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, not only the first.
        billingManager.queryPurchases();
    }

    public void showProducts(List list) {
        // Rows are appended to productList and never cleared here, so a second call adds a second
        // set. Each element must be a ProductDetails or the cast throws.
        for (Object item : list) {
            ProductDetails product = (ProductDetails) item;
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.prime_item, productList, false);
            row.setText(product.getProductId());
            row.setOnClickListener(v -> buy(product));
            productList.addView(row);
        }
    }

    // A failed purchase comes back as SEND_PURCHASE_FAIL_INTENT, which hides the loading view.
    public void buy(ProductDetails product) {
        loadingView.setVisibility(View.VISIBLE);
        billingManager.startConnection(new PurchaseTask(billingManager, product.getProductId(), product.getProductType()));
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(failReceiver);
        unregisterReceiver(finishReceiver);
        billingManager = null;
        super.onDestroy();
    }
}
