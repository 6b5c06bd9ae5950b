package com.welrovan.auto.wallpaper.render;

/**
 * Plain stand-in for the GL blur renderer (a renderer is not rebuilt): it holds the state that
 * its callers set and read.
 */
public class MuzeiBlurRenderer {
    public boolean blurred = true;
    public boolean animated;
    public BitmapRegionLoader loader;
    public int redrawCount;
    public int loadCount;

    public void redraw() {
        redrawCount++;
    }

    public void updateBlur(boolean blurred, boolean animate) {
        this.blurred = blurred;
        this.animated = animate;
    }

    public void setBitmapRegionLoader(BitmapRegionLoader loader) {
        this.loader = loader;
    }

    public void loadImage(boolean blurred, boolean animate) {
        loadCount++;
        updateBlur(blurred, animate);
    }
}
