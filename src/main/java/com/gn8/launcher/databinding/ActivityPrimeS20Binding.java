/*
 * Wraps the inflated activity_prime_s20 layout, whose root view is itself the RecyclerView, so
 * getRoot and recyclerView return the same object.
 */
package com.gn8.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import launcher.launcher.note.R;

/**
 * The views of R.layout.activity_prime_s20, whose root is the list.
 */
public final class ActivityPrimeS20Binding implements ViewBinding {
    public final RecyclerView recyclerView;

    private ActivityPrimeS20Binding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return recyclerView;
    }

    public static ActivityPrimeS20Binding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached to one. The layout's root must be a
        // RecyclerView, or the cast throws ClassCastException.
        return new ActivityPrimeS20Binding((RecyclerView) inflater.inflate(R.layout.activity_prime_s20, null, false));
    }
}
