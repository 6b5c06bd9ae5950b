package com.welrovan.theme.store.livewallpaper.gradient;

import com.welrovan.theme.store.livewallpaper.LiveWallpaperService;

// Stand-in renderer: a solid colour (it has no stored background).
public class GradientWallpaperService extends LiveWallpaperService {
    public GradientWallpaperService() {
        super(null, 0xFF3F51B5);
    }
}
