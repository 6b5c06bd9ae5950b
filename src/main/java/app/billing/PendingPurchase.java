package app.billing;

import java.util.ArrayList;

/**
 * Buys by SKU: asks for the SKU's details, and BillingHolder launches the flow for it.
 */
public final class PendingPurchase implements Runnable {
    public final BillingManager manager;
    public final String productId;
    public final String productType;

    public PendingPurchase(BillingManager manager, String productId, String productType) {
        this.manager = manager;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public void run() {
        ArrayList skus = new ArrayList();
        skus.add(productId);
        manager.client.querySkuDetailsAsync(productType, skus, new BillingHolder(this));
    }
}
