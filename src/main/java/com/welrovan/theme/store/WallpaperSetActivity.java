/*
 * Loads the chosen image into the preview with Glide. On the button, it decodes the image again as
 * a full bitmap on a new thread and hands it to WallpaperManager. The button stays disabled until
 * the result returns to the UI thread, which re-enables it, shows a toast and sets RESULT_OK on
 * success.
 */
package com.welrovan.theme.store;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import launcher.launcher.note.R;
import model.WallpaperData;

/**
 * Shows one wallpaper, an online one ("wallpaper_data") or a local image (the data Uri), and sets
 * it as the wallpaper, uncropped, on its button.
 */
public class WallpaperSetActivity extends AppCompatActivity implements View.OnClickListener {
    public Object source;
    public View setButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_set_activity);
        WallpaperData wallpaperData = (WallpaperData) getIntent().getSerializableExtra("wallpaper_data");
        // A data Uri wins over wallpaper_data; with neither present, source is null.
        source = getIntent().getData() != null ? getIntent().getData() : wallpaperData != null ? wallpaperData.imageUrl : null;
        Glide.with(this).load(source).into((ImageView) findViewById(R.id.wallpaper_image));
        setButton = findViewById(R.id.wallpaper_set_button);
        setButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Disabling the button first stops a second tap from starting another thread while one
        // runs.
        setButton.setEnabled(false);
        new Thread(() -> {
            boolean success;
            try {
                // submit().get() blocks until the bitmap is ready, which is why this runs off the
                // UI thread. Any failure in loading or setting lands in the catch.
                Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(source).submit().get();
                // setBitmap applies the whole image, with no crop.
                WallpaperManager.getInstance(this).setBitmap(bitmap);
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }
            // success is assigned in two branches, so an effectively final copy is needed for the
            // lambda.
            boolean done = success;
            runOnUiThread(() -> {
                setButton.setEnabled(true);
                Toast.makeText(getApplicationContext(), done ? R.string.set_wallpaper_success : R.string.error_set_wallpaper_fail,
                        done ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                if (done) {
                    // RESULT_OK is set only on success; a failure leaves the result untouched.
                    setResult(RESULT_OK);
                }
            });
        }).start();
    }
}
