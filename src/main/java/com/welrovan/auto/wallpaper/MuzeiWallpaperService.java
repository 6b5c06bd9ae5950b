/*
 * Each engine the system asks for makes its own MuzeiBlurRenderer in onCreate. Every time it turns
 * visible it posts a TaskRunnable for itself to a main-looper handler; turning invisible posts
 * nothing.
 */
package com.welrovan.auto.wallpaper;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.welrovan.auto.wallpaper.render.MuzeiBlurRenderer;

import app.wrapper.TaskRunnable;

/**
 * The auto wallpaper; its engine redraws the blurred artwork whenever it becomes visible.
 */
public class MuzeiWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new MuzeiWallpaperEngine();
    }

    public class MuzeiWallpaperEngine extends Engine {
        public MuzeiBlurRenderer blurRenderer;
        /**
         * Bound to the main looper, so posted work runs on the main thread in posting order.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            blurRenderer = new MuzeiBlurRenderer();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                handler.post(new TaskRunnable(this, 14));
            }
        }
    }
}
