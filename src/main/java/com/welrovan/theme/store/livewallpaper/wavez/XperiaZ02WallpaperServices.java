package com.welrovan.theme.store.livewallpaper.wavez;

import com.welrovan.theme.store.livewallpaper.LiveWallpaperService;

// Stand-in renderer: draws the background stored by its RatingState setter.
public class XperiaZ02WallpaperServices extends LiveWallpaperService {
    public XperiaZ02WallpaperServices() {
        super("xperiaz02_background", 0xFF1B5E20);
    }
}
