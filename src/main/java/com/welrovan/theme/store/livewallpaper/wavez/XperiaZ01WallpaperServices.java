package com.welrovan.theme.store.livewallpaper.wavez;

import com.welrovan.theme.store.livewallpaper.LiveWallpaperService;

// Stand-in renderer: draws the background stored by its RatingState setter.
public class XperiaZ01WallpaperServices extends LiveWallpaperService {
    public XperiaZ01WallpaperServices() {
        super("xperiaz01_background", 0xFF01579B);
    }
}
