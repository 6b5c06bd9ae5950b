/*
 * Draws a stored background image over a fill colour on the wallpaper surface. Each subclass
 * passes a preferences key and a colour. The engine gets its bitmap through backgroundPath and
 * loadBackground each time the wallpaper becomes visible. drawOn fills the canvas with the colour
 * and then draws a centred crop of that bitmap which covers the whole canvas, so a missing or
 * undecodable image leaves just the colour.
 */
package com.welrovan.theme.store.livewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

import common.RatingState;

/**
 * Stand-in renderer shared by the live wallpapers: its engine draws the background stored under
 * key (or a solid colour when there is none), scaled to cover the screen.
 */
public class LiveWallpaperService extends WallpaperService {
    public final String key;
    public final int color;

    public LiveWallpaperService(String key, int color) {
        this.key = key;
        this.color = color;
    }

    public String backgroundPath() {
        // A null key skips the lookup, so only the colour is drawn. Otherwise the path comes from
        // the same preferences file that RatingState.putLivePath writes.
        return key == null ? null : getSharedPreferences(RatingState.LIVE_PREFS, 4).getString(key, null);
    }

    // A relative path is under the external storage root; a folder shows its first image.
    public Bitmap loadBackground() {
        String path = backgroundPath();
        if (path == null || path.isEmpty()) {
            return null;
        }
        File file = new File(path);
        if (!file.isAbsolute()) {
            file = new File(Environment.getExternalStorageDirectory(), path);
        }
        // listFiles returns null when the path is not a directory, so a plain file is decoded as
        // it is. An empty folder leaves the folder path itself. The "first" image follows
        // listFiles order, which is unsorted.
        File[] files = file.listFiles((dir, name) -> name.matches("(?i).*\\.(jpe?g|png)"));
        if (files != null) {
            file = files.length > 0 ? files[0] : file;
        }
        return BitmapFactory.decodeFile(file.getPath());
    }

    @Override
    public Engine onCreateEngine() {
        return new BackgroundEngine();
    }

    public class BackgroundEngine extends Engine {
        public Bitmap background;

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                // Reloading here picks up a path that was stored while the wallpaper was hidden.
                background = loadBackground();
                draw();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // The bitmap is not reloaded here, so before the first visible event only the colour
            // shows.
            draw();
        }

        public void draw() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    drawOn(canvas);
                } finally {
                    // Unlocking in finally posts the surface even if drawing throws.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }

        public void drawOn(Canvas canvas) {
            canvas.drawColor(color);
            if (background != null) {
                int w = canvas.getWidth(), h = canvas.getHeight();
                // The larger ratio makes one axis fit exactly while the other overflows and is
                // cropped equally on both sides. For example, a 1080x1920 canvas and a 2000x2000
                // bitmap give scale 0.96. That yields a source window of about 1125x2000 starting
                // at left 437, stretched to the full screen.
                float scale = Math.max((float) w / background.getWidth(), (float) h / background.getHeight());
                int sw = (int) (w / scale), sh = (int) (h / scale);
                int left = (background.getWidth() - sw) / 2, top = (background.getHeight() - sh) / 2;
                canvas.drawBitmap(background, new Rect(left, top, left + sw, top + sh), new Rect(0, 0, w, h), null);
            }
        }
    }
}
