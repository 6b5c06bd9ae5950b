/*
 * Wraps one product id and type in a single-entry product list and sends a details query through
 * the manager's billing client. The answer goes to a PurchaseResultHandler that holds this task,
 * so the manager, id and type stay reachable in the callback.
 */
package app.billing;

import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;

import support.FlowParamsBuilder;

/**
 * Asks for one product's details; PurchaseResultHandler then launches the purchase flow.
 */
public final class PurchaseTask implements Runnable {
    public final BillingManager manager;
    public final String productId;
    public final String productType;

    public PurchaseTask(BillingManager manager, String productId, String productType) {
        this.manager = manager;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public void run() {
        QueryProductDetailsParams.Product.Builder builder = new QueryProductDetailsParams.Product.Builder(0);
        builder.c = productType;
        builder.b = productId;
        ArrayList products = new ArrayList();
        products.add(builder.build());
        // The one-product list is carried in a BillingHolder, which the ResponseHandler wraps as
        // the query parameters.
        BillingHolder holder = new BillingHolder(3);
        holder.setProductList(products);
        manager.billingClient.queryProductDetailsAsync(new ResponseHandler(holder), new PurchaseResultHandler(1, this, new FlowParamsBuilder(1)));
    }
}
