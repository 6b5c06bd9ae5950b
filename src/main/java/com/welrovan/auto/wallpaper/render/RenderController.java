package com.welrovan.auto.wallpaper.render;

import android.os.Handler;
import android.os.Looper;

import app.wrapper.TaskRunnable;

/**
 * Feeds the renderer on the main thread.
 */
public class RenderController {
    public final MuzeiBlurRenderer renderer;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BitmapRegionLoader queuedLoader;

    public RenderController(MuzeiBlurRenderer renderer) {
        this.renderer = renderer;
    }

    // The loader is queued and handed to the renderer on the main thread.
    public void setBitmapRegionLoader(BitmapRegionLoader loader) {
        queuedLoader = loader;
        handler.post(new TaskRunnable(this, 16));
    }
}
