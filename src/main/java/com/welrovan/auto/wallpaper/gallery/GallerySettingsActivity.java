/*
 * Shows how many photos are selected in a single TextView and keeps that selection across
 * recreation by saving the selected ids as a long array under "selection" and feeding them back
 * into the MultiSelectionController. The controller's callbacks are installed in onCreate, before
 * any restore, because restore() calls them at once. clearPhotos() hands its work to
 * ThreadExecutor as a RunnableDispatcher.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welrovan.auto.wallpaper.util.MultiSelectionController;

import app.billing.RunnableDispatcher;
import app.wrapper.TypedCallback;
import common.ThreadExecutor;

/**
 * Settings of the gallery source: the selection of chosen photos and clearing them all.
 */
public class GallerySettingsActivity extends Activity {
    public final MultiSelectionController selection = new MultiSelectionController();
    public TextView selectionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because onRestoreInstanceState runs after onCreate, and restore() calls
        // callbacks.onToggle directly, which would fail on a null.
        selection.callbacks = new TypedCallback(this, 0);
        selectionView = new TextView(this);
        setContentView(selectionView);
        updateSelectionUi(false);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        long[] ids = state.getLongArray("selection");
        if (ids != null) {
            selection.restore(ids);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Copied into a primitive array because a Bundle stores long[]; HashSet order is
        // arbitrary, so the saved order carries no meaning.
        long[] ids = new long[selection.selection.size()];
        int i = 0;
        for (long id : selection.selection) {
            ids[i++] = id;
        }
        state.putLongArray("selection", ids);
    }

    // Shows the selection count; a change made by the user fades in, a restored one does not.
    public void updateSelectionUi(boolean animate) {
        int count = selection.selection.size();
        selectionView.setText(count + " selected");
        selectionView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (animate) {
            selectionView.setAlpha(0f);
            selectionView.animate().alpha(1f).setDuration(200L);
        }
    }

    public void clearPhotos() {
        ThreadExecutor.execute(new RunnableDispatcher(this, 25));
    }
}
