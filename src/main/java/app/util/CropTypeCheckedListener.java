/*
 * Sets the crop window's aspect ratio from the checked crop-type radio button. The width is the
 * screen width, scaled by the chosen type, and the height is always the screen height.
 */
package app.util;

import android.widget.RadioGroup;

import com.welrovan.theme.store.WallpaperCropperActivity;

import common.RatingState;
import launcher.launcher.note.R;

/**
 * Sets the crop window's ratio for the checked crop type: one screen wide, two screens, or 1.1.
 */
public class CropTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final WallpaperCropperActivity activity;

    public CropTypeCheckedListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // For example, a 1080-pixel-wide screen gives 2160 for scroll and 1188 for static scroll,
        // while static keeps 1080. Any other id returns early and leaves the current ratio
        // unchanged.
        int width = RatingState.screenWidth;
        if (checkedId == R.id.scroll_type) {
            width *= 2;
        } else if (checkedId == R.id.static_scroll_type) {
            width = (int) (width * 1.1F);
        } else if (checkedId != R.id.static_type) {
            return;
        }
        activity.cropImageView.setAspectRatio(width, RatingState.screenHeight);
    }
}
