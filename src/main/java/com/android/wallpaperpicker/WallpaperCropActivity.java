package com.android.wallpaperpicker;

import android.app.Activity;
import android.view.View;

import crop.CropLoadTask;

/**
 * The crop screen: its current image load and the progress view shown while it runs.
 */
public class WallpaperCropActivity extends Activity {
    public CropLoadTask currentLoadTask;
    public View progressView;
}
