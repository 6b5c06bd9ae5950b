package com.welrovan.theme.store.livewallpaper.bezierclock;

import com.welrovan.theme.store.livewallpaper.LiveWallpaperService;

// Stand-in renderer: draws the background stored by its RatingState setter.
public class BezierWallpaperService extends LiveWallpaperService {
    public BezierWallpaperService() {
        super("bezier_clock_background", 0xFF212121);
    }
}
