package com.welrovan.theme.store.livewallpaper.hypnoclock;

import com.welrovan.theme.store.livewallpaper.LiveWallpaperService;

// Stand-in renderer: draws the background stored by its RatingState setter.
public class Clock2WallpaperService extends LiveWallpaperService {
    public Clock2WallpaperService() {
        super("hypnotic_clock_background", 0xFF311B92);
    }
}
