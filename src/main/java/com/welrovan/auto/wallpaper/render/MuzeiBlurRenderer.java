package com.welrovan.auto.wallpaper.render;

/**
 * Plain stand-in for the GL blur renderer (a renderer is not rebuilt): it holds the state that
 * its callers set.
 */
public class MuzeiBlurRenderer {
    public boolean blurred = true;
    public BitmapRegionLoader loader;

    public void redraw() {
    }

    public void updateBlur(boolean blurred, boolean animate) {
        this.blurred = blurred;
    }

    public void setBitmapRegionLoader(BitmapRegionLoader loader) {
        this.loader = loader;
    }

    public void loadImage(boolean blurred, boolean animate) {
        updateBlur(blurred, animate);
    }
}
