package com.welrovan.theme.store.livewallpaper.space;

import com.welrovan.theme.store.livewallpaper.LiveWallpaperService;

// Stand-in renderer: draws the background stored by its RatingState setter.
public class SpaceWallpaperServices extends LiveWallpaperService {
    public SpaceWallpaperServices() {
        super("space_wallpaper_path", 0xFF000033);
    }
}
