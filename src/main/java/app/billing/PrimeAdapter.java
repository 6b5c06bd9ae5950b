/*
 * Shows the subscription SKU details of a premium screen's billing manager as text rows. The rows
 * are copied once, when the adapter is built, so later changes to subsDetails do not appear until
 * a new adapter is made. Tapping a row starts a billing connection and hands it a PendingPurchase
 * for that row's SKU and type.
 */
package app.billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.gn8.ad.billing.PrimeActivityNew;

import java.util.ArrayList;

import launcher.launcher.note.R;

/**
 * The subscriptions that the screen's manager holds, one row each; a tap buys by SKU.
 */
public final class PrimeAdapter extends RecyclerView.Adapter<PrimeAdapter.Holder> {
    public final PrimeActivityNew activity;
    public final ArrayList items;

    public PrimeAdapter(PrimeActivityNew activity) {
        this.activity = activity;
        // The copy is taken while holding the subsDetails lock, so it cannot interleave with other
        // code that synchronizes on the same list.
        synchronized (activity.billingManager.subsDetails) {
            items = new ArrayList(activity.billingManager.subsDetails);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.prime_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The row shows the raw SKU id. The item view itself is cast to TextView, so prime_item's
        // root must be a TextView or binding throws.
        SkuDetails sku = (SkuDetails) items.get(position);
        ((TextView) holder.itemView).setText(sku.getSku());
        BillingManager manager = activity.billingManager;
        // Each tap starts a new connection, and the purchase task runs only once the manager
        // reports it is connected.
        holder.itemView.setOnClickListener(v -> manager.startConnection(new PendingPurchase(manager, sku.getSku(), sku.getType())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
