/*
 * Robolectric tests that running live wallpaper services pick up changes made while they run. The
 * water ripple service rereads its background and mask paths when it gets the change action. The
 * video service replaces its media player when it gets the video-changed broadcast.
 */
package com.welrovan.theme.store.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;
import com.welrovan.theme.store.livewallpaper.waterripple.WaterRippleWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.RatingState;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rippleReloadsItsPathsOnTheChangeAction() {
        // Stored before setup, so the service reads this path when it is created.
        RatingState.putLivePath(context, "water_ripple_wallpaper_background_path", "old.png");
        WaterRippleWallpaperService service = Robolectric.setupService(WaterRippleWallpaperService.class);
        assertEquals("old.png", service.backgroundPath());

        RatingState.setWaterRippleWallpaper(context, "new.png", "mask.png");
        // Lets the broadcast receivers run before the fields are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.config.changed);
        assertEquals("new.png", service.config.backgroundPath);
        assertEquals("mask.png", service.config.maskPath);
    }

    @Test
    public void videoChangeRebuildsThePlayer() {
        VideoWallpaperService service = Robolectric.setupService(VideoWallpaperService.class);
        // Creates the engine so that a known player can be planted in it.
        service.onCreateEngine();
        MediaPlayer old = new MediaPlayer();
        service.engine.mediaPlayer = old;
        common.AppUtils.setVideoPath(context, "/sdcard/v.mp4");
        // setPackage limits the broadcast to this app's receivers.
        context.sendBroadcast(new Intent(VideoWallpaperService.ACTION_VIDEO_CHANGED).setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // A rebuild shows up as a different player object, so identity is compared, not state.
        assertNotSame(old, service.engine.mediaPlayer);
    }
}
