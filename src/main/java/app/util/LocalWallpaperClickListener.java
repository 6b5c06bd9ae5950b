/*
 * Handles taps on the local-wallpaper grid. Position 0 starts an image picker for any image type
 * with request code 1. Any other position opens the set-wallpaper action, limited to that cell's
 * package. Any exception from starting either activity is printed and dropped.
 */
package app.util;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;

import model.LocalWallpaperInfo;

/**
 * Cell 0 picks an image (request 1, answered by WallpaperLocalView.onActivityResult); another
 * cell opens its package's wallpaper screen.
 */
public class LocalWallpaperClickListener implements AdapterView.OnItemClickListener {
    public final WallpaperLocalView view;

    public LocalWallpaperClickListener(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View cell, int position, long id) {
        try {
            if (position == 0) {
                view.activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
            } else {
                // The adapter maps this position to items.get(position - 1), so its entry lines up
                // with the cell shown.
                LocalWallpaperInfo info = (LocalWallpaperInfo) view.adapter.getItem(position);
                view.activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER).setPackage(info.packageName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
