/*
 * Decodes the image named by the intent's data URI, shows it in a crop view, and sets the crop
 * aspect ratio from the screen size and the image's shape. Screen size comes from RatingState,
 * with the display metrics as a fallback; if either dimension is still zero, the activity reports
 * the values to MobclickAgent, finishes and returns before any listeners are attached. The
 * crop-type, set and fresh listeners are built as fields around this activity and attached at the
 * end of onCreate. A WallpaperData extra under "wallpaper_data" starts a Glide load at original
 * size into a CoverLoadListener, with the progress bar shown. onDestroy recycles the decoded
 * bitmap.
 */
package com.welrovan.theme.store;

import common.RatingState;

import app.billing.WallpaperSetClickListener;

import app.util.CoverLoadListener;
import app.util.CropTypeCheckedListener;
import app.util.WallpaperClickListener;
import app.util.WallpaperHandler;

import model.WallpaperData;

import android.app.WallpaperManager;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.welrovan.cropper.CropImageView;
import com.welrovan.cropper.cropwindow.CropOverlayView;
import com.umeng.analytics.MobclickAgent;

import common.AppUtils;
import common.StatusBarUtil;

import launcher.launcher.note.R;

public class WallpaperCropperActivity extends AppCompatActivity {
    public CropImageView cropImageView;
    public WallpaperManager wallpaperManager;
    public RadioGroup cropTypeGroup;
    public RadioButton scrollTypeButton;
    public RadioButton staticScrollButton;
    /**
     * Holds the decoded image; stays null when there is no data URI or decoding fails, and is
     * recycled and cleared in onDestroy.
     */
    public Bitmap sourceBitmap = null;
    public Uri imageUri;
    public WallpaperData wallpaperData;
    public WallpaperHandler resultHandler;
    public View wallpaperInfoView;
    /**
     * Set in onCreate only after the image is decoded, so it is still false while decoding runs.
     */
    public boolean isWinnerLauncher;
    /**
     * These listeners are built at field initialisation, before onCreate, and are attached to
     * their views only near the end of onCreate.
     */
    public final CropTypeCheckedListener cropTypeListener = new CropTypeCheckedListener(this);
    public final WallpaperSetClickListener wallpaperSetClickListener = new WallpaperSetClickListener(this, 2);
    public final WallpaperClickListener freshClickListener = new WallpaperClickListener(this, 1);
    public Bitmap pendingBitmap;

    /**
     * Scales the bitmap so its height matches RatingState.screenHeight while keeping its aspect
     * ratio. Null in gives null out. Example: a 3000x4000 bitmap on a 2000-pixel-high screen gives
     * a scale of 2 and a 1500x2000 result.
     */
    public final Bitmap scaleToScreenHeight(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        } else {
            // Scale is source height over screen height, so dividing both sides by it keeps the
            // aspect ratio; RatingState.screenHeight must be non-zero for a usable size.
            float scale = bitmap.getHeight() * 1.0F;
            scale /= RatingState.screenHeight;
            String brand = Build.BRAND;
            if (this.isWinnerLauncher && (brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor"))) {
                Bitmap.createScaledBitmap(bitmap, RatingState.screenWidth, (int)(bitmap.getHeight() / scale), false);
            }

            // Width is rounded and height is truncated, so the result can differ from the exact
            // ratio by a pixel.
            return Bitmap.createScaledBitmap(
                    bitmap, Math.round(bitmap.getWidth() / scale), (int)(bitmap.getHeight() / scale), false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView so the layout is inflated into an edge-to-edge window.
        EdgeToEdge.enable(this);
        this.setContentView(R.layout.play_wallpaper_cropper_activity);
        // Locks the activity to portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before the screen-size checks below, which read the values it sets.
        RatingState.init(this);
        // Fall back to the display metrics when the screen size is not known yet
        if (RatingState.screenWidth == 0 || RatingState.screenHeight == 0) {
            this.getResources().getDisplayMetrics();
            WindowManager windowManager = this.getWindowManager();
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                // Each dimension is stored only when positive, so a zero metric leaves the
                // RatingState value as it was and the later zero check still catches it.
                int pixels = displayMetrics.widthPixels;
                if (pixels > 0) {
                    RatingState.screenWidth = pixels;
                }

                pixels = displayMetrics.heightPixels;
                if (pixels > 0) {
                    RatingState.screenHeight = pixels;
                }
            }
        }

        StatusBarUtil.setLightStatusBar(this.getWindow().getDecorView(), true);
        this.wallpaperManager = WallpaperManager.getInstance(this);
        this.cropImageView = this.findViewById(R.id.CropImageView);
        ImageView freshView = this.findViewById(R.id.fresh);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        this.wallpaperInfoView = this.findViewById(R.id.wallpaper_info);
        this.wallpaperInfoView.setOnClickListener(new WallpaperClickListener(this, 0));
        this.resultHandler = new WallpaperHandler(this);
        this.imageUri = this.getIntent().getData();
        this.wallpaperData = (WallpaperData) this.getIntent().getSerializableExtra("wallpaper_data");
        if (this.imageUri != null) {
            // Try-with-resources closes the descriptor; any Throwable is printed and finish() is
            // called, but onCreate keeps running after the catch.
            try (ParcelFileDescriptor parcelFileDescriptor = this.getContentResolver().openFileDescriptor(this.imageUri, "r")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Downsample to the screen size when the limit is low
                if (RatingState.maxPixelCount < 1000000L) {
                    // With inJustDecodeBounds set, this first decode fills only outWidth and
                    // outHeight and returns no pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                    int outWidth = options.outWidth;
                    int outHeight = options.outHeight;
                    int sampleSize = 1;
                    int screenWidth = RatingState.screenWidth;
                    int screenHeight = RatingState.screenHeight;

                    if (outWidth > screenWidth || outHeight > screenHeight) {
                        // Integer division per side, taking the larger factor. Example: a
                        // 4000x3000 image on a 1080x2340 screen gives max(3, 1) = 3.
                        sampleSize = Math.max(outWidth / screenWidth, outHeight / screenHeight);
                    }

                    options.inSampleSize = sampleSize;
                    options.inJustDecodeBounds = false;
                }

                Bitmap bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                this.sourceBitmap = bitmap;

                this.cropImageView.setImageBitmap(bitmap);
            } catch (Throwable e) {
                e.printStackTrace();
                this.finish();
            }
            // Reached both when decoding returned null and when the catch ran; the toast is shown
            // either way.
            if (this.sourceBitmap == null) {
                Toast.makeText(this.getApplicationContext(), R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
            }
        }

        isWinnerLauncher = "com.winner.launcher".equals(this.getPackageName());

        // Turning on the fixed aspect ratio only affects an overlay that is already laid out, so
        // an initialised one rebuilds its crop window and redraws.
        CropOverlayView overlayView = this.cropImageView.cropOverlayView;
        overlayView.fixAspectRatio = true;
        if (overlayView.initialized) {
            overlayView.initCropWindow(overlayView.bitmapRect);
            overlayView.invalidate();
        }
        // Checked after decoding, so a zero size still ends the activity here before the aspect
        // ratio or listeners are set.
        if (RatingState.screenWidth == 0 || RatingState.screenHeight == 0) {
            MobclickAgent.reportError(this, "WallpaperCropper_width_height == 0 " + RatingState.screenWidth + " " + RatingState.screenHeight);
            finish();
            AppUtils.makeToast(getApplicationContext(), R.string.error_can_t_load_photo, Toast.LENGTH_SHORT).show();
            return;
        }

        // Default crop of two screen widths by one screen height, with guidelines off; the branch
        // below replaces the ratio when a bitmap was decoded.
        this.cropImageView.setAspectRatio(RatingState.screenWidth * 2, RatingState.screenHeight);
        CropOverlayView cropOverlayView = this.cropImageView.cropOverlayView;
        cropOverlayView.guidelines = 0;
        if (cropOverlayView.initialized) {
            cropOverlayView.initCropWindow(cropOverlayView.bitmapRect);
            cropOverlayView.invalidate();
        }

        this.cropTypeGroup = this.findViewById(R.id.croppertype);
        this.scrollTypeButton = this.findViewById(R.id.scroll_type);
        this.staticScrollButton = this.findViewById(R.id.static_scroll_type);
        if (this.sourceBitmap != null) {
            // Example: a 1080x1920 image gives 0.5625, under 0.667, so static-scroll is checked
            // and, on a 1080x2340 screen, the ratio becomes 1188:2340; a wider image gets
            // 2160:2340. The buttons are checked before the group listener is attached, so these
            // initial checks do not reach it.
            float ratio = (float)this.sourceBitmap.getWidth() / (float)this.sourceBitmap.getHeight();
            int width = RatingState.screenWidth;
            if (ratio < 0.667F) {
                this.staticScrollButton.setChecked(true);
                this.cropImageView.setAspectRatio((int)((float)width * 1.1F), RatingState.screenHeight);
            } else {
                this.scrollTypeButton.setChecked(true);
                this.cropImageView.setAspectRatio(width * 2, RatingState.screenHeight);
            }
        }

        this.cropTypeGroup.setOnCheckedChangeListener(this.cropTypeListener);
        Button wallpaperset = (Button) this.findViewById(R.id.wallpaperset);
        wallpaperset.setOnClickListener(this.wallpaperSetClickListener);
        freshView.setOnClickListener(this.freshClickListener);
        // Under the winner launcher the image is preloaded first; in every case the progress bar
        // is shown and the full-size load goes to the CoverLoadListener.
        if (this.wallpaperData != null) {
            if (isWinnerLauncher) {
                Glide.with(this).load(this.wallpaperData.imageUrl).preload();
            }

            ((ProgressBar) this.findViewById(R.id.progressBar1)).setVisibility(View.VISIBLE);
            Glide.with(this).load(this.wallpaperData.imageUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(new CoverLoadListener(this, 1));
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        // The home item ends the activity, and the item is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The isRecycled check keeps an already recycled bitmap from being recycled again; the
        // field is then cleared.
        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }

        System.gc();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home goes through onBackPressed, so it follows the same path as the back key.
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so the analytics session matches the
        // activity's visible time.
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
