package com.welrovan.theme.store.livewallpaper.particle;

import com.welrovan.theme.store.livewallpaper.LiveWallpaperService;

// Stand-in renderer: draws the background stored by its RatingState setter.
public class ParticleWallpaperServices extends LiveWallpaperService {
    public ParticleWallpaperServices() {
        super("particle_background", 0xFF004D40);
    }
}
