/*
 * Builds a vertical layout with a 96 dp square AnimatedMuzeiLogoView above an initially invisible
 * subtitle, registers a TypedCallback as the logo's state listener, and posts a TaskRunnable 500
 * ms after the view is created. The logo view and subtitle are kept in fields for that later work.
 */
package com.welrovan.auto.wallpaper.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.wrapper.TaskRunnable;
import app.wrapper.TypedCallback;

/**
 * The intro: the logo is traced, then the subtitle slides in.
 */
public class AnimatedMuzeiLogoFragment extends Fragment {
    public AnimatedMuzeiLogoView logoView;
    public View secondaryView;
    public Runnable onIntroComplete;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        logoView = new AnimatedMuzeiLogoView(requireContext());
        logoView.setOnStateChangeListener(new TypedCallback(this, 0));
        root.addView(logoView, new LinearLayout.LayoutParams(size, size));
        TextView subtitle = new TextView(requireContext());
        subtitle.setText("Auto wallpaper");
        // INVISIBLE rather than GONE keeps the subtitle's space in the layout, so showing it later
        // does not shift the logo.
        subtitle.setVisibility(View.INVISIBLE);
        secondaryView = subtitle;
        root.addView(subtitle);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.postDelayed(new TaskRunnable(this, 13), 500L);
    }
}
