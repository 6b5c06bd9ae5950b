package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The live wallpaper page of the wallpaper store (root of livewallpaper_list): the live wallpapers
 * of the "mine" wallpaper page, started the same way.
 */
public class LiveWallpaperView extends MineWallpaperView {

    public LiveWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        liveOnly = true;
    }
}
