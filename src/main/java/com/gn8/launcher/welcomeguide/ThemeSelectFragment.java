/*
 * Shows one button. A click runs onThemeSelected, which hands a TaskRunnable for this fragment to
 * ThreadExecutor rather than doing the work in the click handler.
 */
package com.gn8.launcher.welcomeguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.wrapper.TaskRunnable;
import common.ThreadExecutor;

/**
 * The welcome guide's theme step: choosing the default theme also sets its gradient wallpaper.
 */
public class ThemeSelectFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached, which does not happen during
        // onCreateView.
        Button button = new Button(requireContext());
        button.setText("Use default theme");
        button.setOnClickListener(v -> onThemeSelected());
        return button;
    }

    public void onThemeSelected() {
        ThreadExecutor.execute(new TaskRunnable(this, 0));
    }
}
