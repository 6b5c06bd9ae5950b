/*
 * Takes a Glide image result and routes it by kind. Kind 0 sets the theme detail header's
 * background, and kind 1 fills the wallpaper cropper. Only kind 1 reacts to a failure, by hiding
 * the progress bar and showing a toast. Cleared loads are ignored.
 */
package app.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;

import launcher.launcher.note.R;

/**
 * A Glide target whose loaded image goes where kind says.
 */
public final class CoverLoadListener extends CustomTarget<Drawable> {
    public final Object target;
    public final int kind;

    public CoverLoadListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        switch (kind) {
            case 0:
                // The theme's small cover becomes the detail header's background.
                ((ThemeDownloadActivity) target).binding.headerLayout.setBackground(resource);
                return;
            case 1: {
                // The cropper's full-size image: shown, the bar hidden, and the default crop type
                // checked by the image's ratio (the checked-change listener sets the window).
                WallpaperCropperActivity activity = (WallpaperCropperActivity) target;
                // The cast assumes Glide delivered a BitmapDrawable. The bitmap is kept in the
                // activity's sourceBitmap as well as being shown.
                activity.sourceBitmap = ((BitmapDrawable) resource).getBitmap();
                activity.cropImageView.setImageBitmap(activity.sourceBitmap);
                activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
                // The width is cast to float before dividing to avoid integer division. For
                // example, 1080 by 1920 gives 0.5625, which is below 0.667, so the static button
                // is checked. 1080 by 1080 gives 1.0, so the scroll button is checked.
                float ratio = (float) activity.sourceBitmap.getWidth() / activity.sourceBitmap.getHeight();
                (ratio < 0.667F ? activity.staticScrollButton : activity.scrollTypeButton).setChecked(true);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // A failed kind 0 load leaves the header background as it was.
        if (kind == 1) {
            WallpaperCropperActivity activity = (WallpaperCropperActivity) target;
            activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
            Toast.makeText(activity.getApplicationContext(), R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
