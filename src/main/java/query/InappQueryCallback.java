package query;

import com.android.billingclient.api.h;
import com.android.billingclient.api.n_2;

import java.util.ArrayList;

import app.billing.BillingHolder;
import app.billing.QueryTask;

/**
 * The in-app answer of a QueryTask, handled as the subs answer is: into the owner's product
 * details, then to the task's listener.
 */
public final class InappQueryCallback implements n_2 {
    public final QueryTask task;

    public InappQueryCallback(QueryTask task) {
        this.task = task;
    }

    @Override
    public void g(h result, ArrayList list) {
        new BillingHolder(task).g(result, list);
    }
}
