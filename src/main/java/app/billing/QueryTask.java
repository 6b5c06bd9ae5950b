/*
 * Queries Play Billing product details for a BillingManager when run. Inapp ids are queried first,
 * if there are any. Subscription ids are queried afterwards, but only when that list is non-empty
 * and the client's "subscriptions" feature check returns code 0. Each id list becomes Product
 * params tagged "inapp" or "subs". setProductList validates it, and ResponseHandler wraps it
 * before queryProductDetailsAsync sends it.
 */
package app.billing;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

import query.InappQueryCallback;

public final class QueryTask implements Runnable {
    public final BillingManager owner;
    public final List inappSkus;
    public final ProductDetailsResponseListener listener;
    public final List subsSkus;

    public QueryTask(BillingManager owner, ArrayList inappSkus, ProductDetailsResponseListener listener, ArrayList subsSkus) {
        this.owner = owner;
        this.inappSkus = inappSkus;
        this.listener = listener;
        this.subsSkus = subsSkus;
    }

    @Override
    public final void run() {
        List inapp = this.inappSkus;
        // An empty inapp list skips only the inapp request; the subscription request is still
        // considered.
        boolean isEmpty = inapp.isEmpty();
        BillingManager manager = this.owner;
        if (!isEmpty) {
            ArrayList products = new ArrayList();
            for (int i = 0; i < inapp.size(); i++) {
                QueryProductDetailsParams.Product.Builder builder = new QueryProductDetailsParams.Product.Builder(0);
                builder.c = "inapp";
                builder.b = (String) inapp.get(i);
                products.add(builder.build());
            }
            // Kind 3 starts with a null target until setProductList stores the validated list. The
            // ResponseHandler constructor then takes that list as its value.
            BillingHolder holder = new BillingHolder(3);
            holder.setProductList(products);
            ResponseHandler handler = new ResponseHandler(holder);
            manager.client.queryProductDetailsAsync(handler, new InappQueryCallback(this));
        }
        List subs = this.subsSkus;
        // Returns before building anything when there are no subscription ids or the feature check
        // gives a non-zero code, so no subs request is sent.
        if (subs.isEmpty() || manager.client.isFeatureSupported("subscriptions").getResponseCode() != 0) return;
        ArrayList subsProducts = new ArrayList();
        for (int i = 0; i < subs.size(); i++) {
            QueryProductDetailsParams.Product.Builder builder = new QueryProductDetailsParams.Product.Builder(0);
            builder.c = "subs";
            builder.b = (String) subs.get(i);
            subsProducts.add(builder.build());
        }
        BillingHolder holder = new BillingHolder(3);
        holder.setProductList(subsProducts);
        ResponseHandler handler = new ResponseHandler(holder);
        // The subs result replaces owner.productDetails and is then forwarded to listener.
        manager.client.queryProductDetailsAsync(handler, new BillingHolder(this));
    }
}
