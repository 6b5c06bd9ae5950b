package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.WallpaperEachCategoryActivity;

/**
 * Receiver for fresh online wallpaper data; kind selects the screen that reloads.
 */
public final class WallpaperUpdateReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public WallpaperUpdateReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0: {
                WallpaperEachCategoryActivity activity = (WallpaperEachCategoryActivity) target;
                // loadWallpapers replaces the list, so the grid gets an adapter over the new one.
                activity.loadWallpapers();
                if (activity.adapter != null) {
                    activity.adapter.release();
                }
                activity.adapter = new WallpaperCategoryAdapter(activity, activity.wallpapers);
                activity.photoGrid.setAdapter(activity.adapter);
                return;
            }
            default:
                return;
        }
    }
}
