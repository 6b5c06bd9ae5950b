package query;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;

import app.billing.BillingHolder;
import app.billing.QueryTask;

/**
 * The in-app answer of a QueryTask, handled as the subs answer is: into the owner's product
 * details, then to the task's listener.
 */
public final class InappQueryCallback implements ProductDetailsResponseListener {
    public final QueryTask task;

    public InappQueryCallback(QueryTask task) {
        this.task = task;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, ArrayList list) {
        new BillingHolder(task).onProductDetailsResponse(result, list);
    }
}
