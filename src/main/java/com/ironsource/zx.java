package com.ironsource;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import wallpaper.WallpaperUtils;

/**
 * The app's own deferred step, placed in this package; kind selects it. Kind 7 sets the home-screen
 * wallpaper of a theme being applied (target: the activity, a: the size, b: the bitmap).
 */
public final class zx implements Runnable {
    public final Object target;
    public final int kind;
    public final Object a;
    public final Object b;

    public zx(Object target, int kind, Object a, Object b) {
        this.target = target;
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                WallpaperUtils.applyWallpaper((Context) target, (Bitmap) b, (PointF) a, WallpaperManager.FLAG_SYSTEM);
                return;
            default:
                return;
        }
    }
}
