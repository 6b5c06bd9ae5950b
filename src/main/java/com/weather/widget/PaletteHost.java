package com.weather.widget;

import android.view.View;

/**
 * Holds the view that a palette result is posted to.
 */
public final class PaletteHost {
    public final View view;

    public PaletteHost(View view) {
        this.view = view;
    }
}
