package com.welrovan.theme.store.livewallpaper.wavez;

import com.welrovan.theme.store.livewallpaper.LiveWallpaperService;

// Stand-in renderer: draws the background stored by its RatingState setter.
public class XperiaZ03WallpaperServices extends LiveWallpaperService {
    public XperiaZ03WallpaperServices() {
        super("xperiaz03_background", 0xFFB71C1C);
    }
}
