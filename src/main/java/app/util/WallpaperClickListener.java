/*
 * Handles the cropper's two buttons, chosen by kind. Kind 0 builds an info dialog from the
 * activity's wallpaperData and sourceBitmap. Any other kind resets the crop overlay's window to
 * the image bounds and redraws it.
 */
package app.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.cropper.cropwindow.CropOverlayView;
import com.welrovan.theme.store.WallpaperCropperActivity;

import launcher.launcher.note.R;
import model.WallpaperData;

/**
 * Taps of the cropper: kind 0 shows the wallpaper's details, kind 1 puts the crop window back
 * to its default place.
 */
public class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperCropperActivity activity;
    public final int kind;

    public WallpaperClickListener(WallpaperCropperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                WallpaperData data = activity.wallpaperData;
                Bitmap bitmap = activity.sourceBitmap;
                // A picked gallery image has no WallpaperData, so its URI string stands in as the
                // name.
                String name = data != null ? data.name : String.valueOf(activity.imageUri);
                // Missing data gives an empty category and tags. A missing bitmap reports 0 by 0,
                // so the dialog still opens before loading finishes.
                String message = activity.getString(R.string.wallpaper_info_text, name,
                        data != null ? data.category : "", data != null ? TextUtils.join(", ", data.tags) : "",
                        bitmap != null ? bitmap.getWidth() : 0, bitmap != null ? bitmap.getHeight() : 0);
                new AlertDialog.Builder(activity).setTitle(R.string.wallpaper_info).setMessage(message)
                        .setPositiveButton(android.R.string.ok, null).show();
                return;
            }
            default: {
                CropOverlayView overlay = activity.cropImageView.cropOverlayView;
                // bitmapRect is only meaningful once the overlay is initialized, so taps before
                // that do nothing.
                if (overlay.initialized) {
                    overlay.initCropWindow(overlay.bitmapRect);
                    overlay.invalidate();
                }
            }
        }
    }
}
