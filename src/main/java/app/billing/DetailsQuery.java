package app.billing;

import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * Asks for the SKU details of one product type; ResponseHandler hands them to callback and keeps
 * them in the owner's inappDetails or subsDetails.
 */
public final class DetailsQuery implements Runnable {
    public final BillingManager owner;
    public final String productType;
    public final List skus;
    public final SkuDetailsResponseListener callback;

    public DetailsQuery(BillingManager owner, String productType, List skus, SkuDetailsResponseListener callback) {
        this.owner = owner;
        this.productType = productType;
        this.skus = skus;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.client.querySkuDetailsAsync(productType, skus, new ResponseHandler(this, 0));
    }
}
