package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.app.Activity;

import common.RatingState;

/**
 * Starts the video live wallpaper for the path stored with AppUtils.setVideoPath.
 */
public class VideoHelper {
    public void start(Activity activity) {
        RatingState.startLiveWallpaper(activity, VideoWallpaperService.class);
    }
}
