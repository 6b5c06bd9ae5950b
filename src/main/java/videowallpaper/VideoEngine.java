/*
 * Plays a video as a live wallpaper. When the surface appears it reads the stored path and builds
 * a looping MediaPlayer on that surface, then starts it. Visibility changes start or pause the
 * player, and losing the surface releases it. Volume is 0.5 when the default preference
 * "wallpaper_has_voice" is true, and muted otherwise.
 */
package videowallpaper;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;

import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;

/**
 * The video wallpaper's engine: a looping player of the path stored under "video_path_name" /
 * "video_path", on the engine's surface, that plays while the wallpaper is visible.
 */
public class VideoEngine extends android.service.wallpaper.WallpaperService.Engine {
    public final VideoWallpaperService service;
    public MediaPlayer mediaPlayer;

    public VideoEngine(VideoWallpaperService service) {
        // Engine is an inner class of WallpaperService, so it is constructed through the service
        // instance with this qualified super call.
        service.super();
        this.service = service;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        // Mode 4 is Context.MODE_MULTI_PROCESS, which rereads the file if another process changed
        // it.
        String path = service.appContext.getSharedPreferences("video_path_name", 4).getString("video_path", null);
        // The player is created even when no path is stored; it then stays unprepared, and start
        // on it fails inside the catch of onVisibilityChanged.
        mediaPlayer = new MediaPlayer();
        if (path == null) {
            return;
        }
        try {
            mediaPlayer.setSurface(holder.getSurface());
            mediaPlayer.setDataSource(path);
            float volume = PreferenceManager.getDefaultSharedPreferences(service.appContext).getBoolean("wallpaper_has_voice", false) ? 0.5f : 0f;
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setLooping(true);
            // prepare is synchronous; a bad path or format throws here, the exception is only
            // printed, and the player stays unstarted.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The catch covers a player in the wrong state, such as an unprepared one, and the
        // NullPointerException from a player already released and nulled.
        try {
            if (visible) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        // The player is nulled after release so that the next onSurfaceCreated builds a fresh one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
