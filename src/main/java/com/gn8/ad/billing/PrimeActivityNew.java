/*
 * Inflates a view binding whose root is a RecyclerView and gives the list a vertical
 * LinearLayoutManager. It then connects a BillingManager with a details query for the subscription
 * ids shared with PrimeActivity. When the answer comes, a RunnableDispatcher for this activity is
 * posted to the list's queue.
 */
package com.gn8.ad.billing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gn8.launcher.databinding.ActivityPrimeS20Binding;

import java.util.Arrays;

import app.billing.BillingManager;
import app.billing.DetailsQuery;
import app.billing.RunnableDispatcher;

/**
 * The premium screen that lists the subscriptions by SKU.
 */
public class PrimeActivityNew extends AppCompatActivity {
    public ActivityPrimeS20Binding binding;
    public BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrimeS20Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A RecyclerView lays out no items until it has a layout manager.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        billingManager = new BillingManager(this);
        // Posted, because the answer reaches the callback before it is stored in subsDetails.
        billingManager.startConnection(new DetailsQuery(billingManager, "subs", Arrays.asList(PrimeActivity.SUBS_SKUS),
                (result, list) -> binding.recyclerView.post(new RunnableDispatcher(this, 0))));
    }

    public ActivityPrimeS20Binding getBinding() {
        return binding;
    }
}
