/*
 * On a long press of a package cell, opens the system uninstall prompt for that package through a
 * package: URI.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.welrovan.theme.store.WallpaperLocalView;

import model.LocalWallpaperInfo;

/**
 * A long press on a package cell offers to uninstall that package.
 */
public class LocalWallpaperLongClickListener implements AdapterView.OnItemLongClickListener {
    public final WallpaperLocalView view;

    public LocalWallpaperLongClickListener(WallpaperLocalView view) {
        this.view = view;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View cell, int position, long id) {
        if (position == 0) {
            // The pick-image cell has no package. Returning false leaves this long press
            // unconsumed.
            return false;
        }
        LocalWallpaperInfo info = (LocalWallpaperInfo) view.adapter.getItem(position);
        view.activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + info.packageName)));
        return true;
    }
}
