/*
 * Gives every cell of the latest-wallpaper grid the same margin on all four sides. Neighbouring
 * cells are therefore separated by twice the margin.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.WallpaperLatestView;

/**
 * Even spacing around the cells of the latest-wallpaper grid.
 */
public class WallpaperItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public WallpaperItemDecoration(WallpaperLatestView view) {
        // 4 dp in pixels, rounded. For example, a density of 2.75 gives 11.
        this.space = Math.round(4 * view.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
