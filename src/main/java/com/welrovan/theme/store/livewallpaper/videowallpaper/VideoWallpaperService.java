/*
 * Plays a video on the wallpaper surface through a VideoEngine. While the service lives, it
 * listens for ACTION_VIDEO_CHANGED, which VideoPreviewActivity sends after storing a new path.
 */
package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.content.Context;
import android.content.IntentFilter;
import android.service.wallpaper.WallpaperService;

import androidx.core.content.ContextCompat;

import app.billing.BroadcastDispatcher;
import videowallpaper.VideoEngine;

/**
 * Stand-in renderer: plays the stored video path on the wallpaper surface.
 * ACTION_VIDEO_CHANGED makes BroadcastDispatcher kind 8 rebuild the player with the new path.
 */
public class VideoWallpaperService extends WallpaperService {
    public static final String ACTION_VIDEO_CHANGED = "action_change_video_wallpaper";

    public Context appContext;
    public VideoEngine engine;
    public BroadcastDispatcher videoReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        videoReceiver = new BroadcastDispatcher(this, 8);
        // The receiver is registered here and unregistered in onDestroy, so it only exists while
        // the service does. Being not exported, it gets no broadcasts from other apps.
        ContextCompat.registerReceiver(this, videoReceiver, new IntentFilter(ACTION_VIDEO_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(videoReceiver);
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        // engine keeps only the most recently created engine.
        engine = new VideoEngine(this);
        return engine;
    }
}
