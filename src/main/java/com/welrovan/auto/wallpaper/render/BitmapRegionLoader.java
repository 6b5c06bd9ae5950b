package com.welrovan.auto.wallpaper.render;

import java.io.InputStream;

/**
 * The source of one wallpaper image, read in regions by the renderer.
 */
public class BitmapRegionLoader {
    public final InputStream in;

    public BitmapRegionLoader(InputStream in) {
        this.in = in;
    }
}
