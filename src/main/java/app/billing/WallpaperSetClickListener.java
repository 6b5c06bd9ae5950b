/*
 * Handles clicks by kind, and only kind 2 acts. It shows the progress bar and takes the crop on
 * the clicking thread. A new thread then scales the crop and sets it as the wallpaper, and the
 * outcome is sent as a message to the activity's handler.
 */
package app.billing;

import android.graphics.Bitmap;
import android.view.View;

import com.welrovan.theme.store.WallpaperCropperActivity;

import java.util.Objects;

import launcher.launcher.note.R;

/**
 * Click listener; kind 2 sets the cropper's crop as the wallpaper off the UI thread and reports
 * to the activity's WallpaperHandler (1002 success, 1001 failure).
 */
public class WallpaperSetClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public WallpaperSetClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                WallpaperCropperActivity activity = (WallpaperCropperActivity) target;
                activity.findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
                // The crop is read from the view before the thread starts, so the worker thread
                // only handles the Bitmap and never touches the view.
                Bitmap cropped = activity.cropImageView.getCroppedImage();
                new Thread(() -> {
                    try {
                        activity.pendingBitmap = activity.scaleToScreenHeight(cropped);
                        // requireNonNull turns a null scaling result into an exception. That case
                        // is then reported as 1001 rather than passing null to setBitmap.
                        activity.wallpaperManager.setBitmap(Objects.requireNonNull(activity.pendingBitmap));
                        activity.resultHandler.sendEmptyMessage(1002);
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.resultHandler.sendEmptyMessage(1001);
                    }
                }).start();
                return;
            }
            default:
                return;
        }
    }
}
