/*
 * Builds a frame with a dimming overlay that holds a centred spinner, plus an indeterminate
 * horizontal progress bar along the bottom, and starts the spinner at once. onArtworkLoaded then
 * posts two steps for this fragment to the view's message queue, to run in posting order.
 */
package com.welrovan.auto.wallpaper;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.welrovan.auto.wallpaper.util.AnimatedMuzeiLoadingSpinnerView;

import app.billing.RunnableDispatcher;
import app.wrapper.TaskRunnable;

/**
 * The current artwork's page: a loading overlay with a spinner and a progress bar until the
 * artwork has loaded.
 */
public class ArtDetailFragment extends Fragment {
    public View progressView;
    public View loadingOverlay;
    public AnimatedMuzeiLoadingSpinnerView loadingSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        FrameLayout overlay = new FrameLayout(requireContext());
        // Alpha 0x99 is 153 of 255, about 60% black over the artwork.
        overlay.setBackgroundColor(0x99000000);
        // 48 dp in pixels, e.g. 144 px at a density of 3.0, used for both sides of the spinner.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        loadingSpinner = new AnimatedMuzeiLoadingSpinnerView(requireContext());
        overlay.addView(loadingSpinner, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        loadingOverlay = overlay;
        root.addView(overlay);
        progressView = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        ((ProgressBar) progressView).setIndeterminate(true);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, own height.
        root.addView(progressView, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        loadingSpinner.start();
        return root;
    }

    // Called once the artwork has loaded.
    public void onArtworkLoaded() {
        // getView is null before onCreateView and after the view is destroyed, so this must be
        // called only while the view exists.
        View view = getView();
        view.post(new TaskRunnable(this, 12));
        view.post(new RunnableDispatcher(this, 24));
    }
}
