/*
 * Draws the background path held by a RippleConfig rather than a preferences key. The config lives
 * from onCreate until onDestroy releases it.
 */
package com.welrovan.theme.store.livewallpaper.waterripple;

import com.welrovan.theme.store.livewallpaper.LiveWallpaperService;

import wallpaper.RippleConfig;

// Stand-in renderer: draws the ripple background that RippleConfig holds (no ripple effect).
public class WaterRippleWallpaperService extends LiveWallpaperService {
    public RippleConfig config;

    public WaterRippleWallpaperService() {
        super(null, 0xFF006064);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        config = new RippleConfig(this);
    }

    @Override
    public void onDestroy() {
        config.release();
        super.onDestroy();
    }

    @Override
    public String backgroundPath() {
        // backgroundPath uses config, so it must not run before onCreate.
        config.changed = false;
        return config.backgroundPath;
    }
}
