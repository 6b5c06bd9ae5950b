package com.ironsource;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import wallpaper.WallpaperUtils;

/**
 * The app's own deferred step, placed in this package; kind selects it. Kind 7 sets the home-screen
 * wallpaper of a theme being applied (target: the activity, then the size and the bitmap).
 */
public final class ThemeWallpaperTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object size;
    public final Object bitmap;

    public ThemeWallpaperTask(Object target, int kind, Object size, Object bitmap) {
        this.target = target;
        this.kind = kind;
        this.size = size;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                WallpaperUtils.applyWallpaper((Context) target, (Bitmap) bitmap, (PointF) size, WallpaperManager.FLAG_SYSTEM);
                return;
            default:
                return;
        }
    }
}
