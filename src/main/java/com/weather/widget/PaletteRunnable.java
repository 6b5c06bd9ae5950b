package com.weather.widget;

import androidx.palette.graphics.Palette;

import app.billing.PurchaseResultHandler;
import app.collections.GroupedLinkedMap;

/**
 * Applies a wallpaper palette to the clock on the UI thread.
 */
public final class PaletteRunnable implements Runnable {
    public final LiuDigtalClock clock;
    public final Palette palette;

    public PaletteRunnable(GroupedLinkedMap map, Palette palette) {
        this.clock = (LiuDigtalClock) map.store;
        this.palette = palette;
    }

    public PaletteRunnable(PurchaseResultHandler handler, Palette[] palettes, int index) {
        this.clock = (LiuDigtalClock) ((PaletteHost) handler.cache).view;
        this.palette = palettes[index];
    }

    @Override
    public void run() {
        // Only the auto mode takes its colour from the wallpaper: the text gets the colour that
        // reads well over the wallpaper's dominant colour.
        Palette.Swatch swatch = palette.getDominantSwatch();
        if (clock.autoMode && swatch != null) {
            clock.textColor = swatch.getBodyTextColor();
            clock.invalidate();
        }
    }
}
