/*
 * Robolectric tests for the wallpaper cropper and set screens, run in native graphics mode so
 * bitmaps are decoded and scaled with real pixels. They cover the crop type picked from the
 * image's shape, cropping to the screen ratio, setting the system wallpaper, loading an online
 * wallpaper through Glide, resetting the crop window, the info dialog and the toast for an image
 * that cannot be decoded. Images come from stub PNG files passed as file URIs, and the results are
 * read back from the shadow WallpaperManager.
 */
package com.welrovan.theme.store;

import static com.welrovan.theme.store.WallpaperStoreTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.welrovan.cropper.cropwindow.CropOverlayView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import common.AppUtils;
import common.RatingState;
import launcher.launcher.note.R;
import model.WallpaperData;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperCropperTest {
    /**
     * Uri.fromFile keeps the path as given, so absolute paths are used. Ocean is the narrow image
     * and Forest the wide one.
     */
    static final Uri OCEAN = Uri.fromFile(new File("stubs/catalogue/images/wp_ocean.png").getAbsoluteFile());
    static final Uri FOREST = Uri.fromFile(new File("stubs/catalogue/images/wp_forest.png").getAbsoluteFile());

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    static WallpaperCropperActivity crop(Intent intent) {
        // setClass fills in the component on whatever intent is passed, so callers only add data
        // or extras.
        intent.setClass(RuntimeEnvironment.getApplication(), WallpaperCropperActivity.class);
        return Robolectric.buildActivity(WallpaperCropperActivity.class, intent).setup().get();
    }

    static Bitmap systemWallpaper() {
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void defaultCropTypeFollowsTheImageRatio() {
        WallpaperCropperActivity narrow = crop(new Intent().setData(OCEAN));
        assertTrue(narrow.staticScrollButton.isChecked());
        // The narrow image picks static scroll with an aspect X of the screen width times 1.1, cut
        // to an int; the wide image picks scroll type with twice the screen width.
        assertEquals((int) (RatingState.screenWidth * 1.1F), narrow.cropImageView.cropOverlayView.aspectRatioX);
        WallpaperCropperActivity wide = crop(new Intent().setData(FOREST));
        assertTrue(wide.scrollTypeButton.isChecked());
        assertEquals(RatingState.screenWidth * 2, wide.cropImageView.cropOverlayView.aspectRatioX);
    }

    @Test
    public void localImageIsCroppedByTypeAndSetAsWallpaper() throws Exception {
        WallpaperCropperActivity activity = crop(new Intent().setData(OCEAN));
        // Ocean decodes at 36 pixels wide.
        assertEquals(36, activity.sourceBitmap.getWidth());
        // Checking the static type sets the overlay ratio to exactly screen width over screen
        // height, and the cropped bitmap's ratio must match it within 0.05.
        activity.cropTypeGroup.check(R.id.static_type);
        CropOverlayView overlay = activity.cropImageView.cropOverlayView;
        assertEquals(RatingState.screenWidth, overlay.aspectRatioX);
        assertEquals(RatingState.screenHeight, overlay.aspectRatioY);
        Bitmap cropped = activity.cropImageView.getCroppedImage();
        assertEquals(RatingState.screenWidth / (float) RatingState.screenHeight, cropped.getWidth() / (float) cropped.getHeight(), 0.05F);

        // Setting runs off the main thread, so the test waits for the system bitmap and the toast;
        // the stored wallpaper's height must be within one pixel of the screen height.
        activity.findViewById(R.id.wallpaperset).performClick();
        waitFor(() -> systemWallpaper() != null);
        waitFor(() -> "Wallpaper set".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RatingState.screenHeight, systemWallpaper().getHeight(), 1);
    }

    @Test
    public void onlineWallpaperLoadsThroughGlideAndTheTapsAct() throws Exception {
        // Builds one WallpaperData from inline JSON whose imageUrl is the Forest file URI, so
        // Glide loads a local file.
        WallpaperData data = (WallpaperData) AppUtils.parseWallpapers("{\"wallpapers\":[{\"id\":\"w2\",\"name\":\"Forest\",\"imageUrl\":\""
                + FOREST + "\",\"category\":\"Nature\",\"tags\":[\"green\"]}]}").get(0);
        WallpaperCropperActivity activity = crop(new Intent().putExtra("wallpaper_data", data));
        // Glide hands the bitmap back asynchronously; once it is set, the progress bar must be
        // GONE and the wide image must have selected scroll type.
        waitFor(() -> activity.sourceBitmap != null);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
        assertTrue(activity.scrollTypeButton.isChecked());

        CropOverlayView overlay = activity.cropImageView.cropOverlayView;
        float left = overlay.window.left;
        // Shifting the window 3 pixels left and pressing the refresh button must return its left
        // edge to where it was, within 0.01.
        overlay.window.offset(-3, 0);
        activity.findViewById(R.id.fresh).performClick();
        assertEquals(left, overlay.window.left, 0.01F);

        // The info dialog's message must hold the wallpaper's name, category and tag.
        activity.findViewById(R.id.wallpaper_info).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(text, text.contains("Forest") && text.contains("Nature") && text.contains("green"));
    }

    @Test
    public void undecodableImageToastsThatItCannotLoad() {
        // A JSON file cannot be decoded as an image, so the screen shows the cannot-load toast.
        crop(new Intent().setData(Uri.fromFile(new File("stubs/catalogue/wallpapers.json").getAbsoluteFile())));
        assertEquals("Can't load the photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setScreenShowsTheWallpaperAndSetsItOnItsButton() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperSetActivity.class).setData(OCEAN);
        WallpaperSetActivity activity = Robolectric.buildActivity(WallpaperSetActivity.class, intent).setup().get();
        // The set screen shows the image asynchronously; its button sets a system wallpaper 36
        // pixels wide, Ocean's own width.
        waitFor(() -> ((ImageView) activity.findViewById(R.id.wallpaper_image)).getDrawable() != null);
        activity.findViewById(R.id.wallpaper_set_button).performClick();
        waitFor(() -> "Wallpaper set".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(systemWallpaper());
        assertEquals(36, systemWallpaper().getWidth());
    }
}
