/*
 * Builds a vertical, centred column with the terms text and a RippleView continue button whose
 * completion listener is a TypedCallback for this view. handleRippleComplete stores terms_accepted
 * as true in launcher_prefs and hides the whole step.
 */
package com.gn8.launcher.welcomeguide;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.sidebar.view.RippleView;

import app.wrapper.TypedCallback;

/**
 * The terms step of the welcome guide: its button accepts them and moves on.
 */
public class LauncherLoadingTermsView extends LinearLayout {
    public final RippleView continueButton;

    public LauncherLoadingTermsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView terms = new TextView(context);
        terms.setText("By continuing you accept the terms of use and the privacy policy.");
        addView(terms);
        continueButton = new RippleView(context);
        continueButton.setText("Continue");
        continueButton.setOnRippleCompleteListener(new TypedCallback(this, 0));
        addView(continueButton);
    }

    // Records the acceptance and leaves the terms step.
    public static void handleRippleComplete(LauncherLoadingTermsView view) {
        view.getContext().getSharedPreferences("launcher_prefs", 0).edit().putBoolean("terms_accepted", true).apply();
        // GONE also takes the view out of layout, freeing its space. The preference write is
        // applied asynchronously.
        view.setVisibility(GONE);
    }
}
