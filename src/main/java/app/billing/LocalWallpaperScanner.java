package app.billing;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.WallpaperLocalView;

import java.util.ArrayList;

/**
 * A Runnable whose behaviour is chosen by kind, for the store's pages.
 */
public final class LocalWallpaperScanner implements Runnable {
    public final Object target;
    public final int kind;

    public LocalWallpaperScanner(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // After a load, on the view's thread: the grid shows the new list and the loading
                // spinner goes. The adapter may not exist yet.
                ThemeLatestView view = (ThemeLatestView) target;
                if (view.adapter != null) {
                    view.adapter.notifyDataSetChanged();
                }
                if (view.loadingView != null) {
                    view.loadingView.setVisibility(View.GONE);
                }
                return;
            }
            case 3: {
                // On its own thread: the installed packages that offer wallpapers are added to the
                // view's list, then the grid is refreshed on the UI thread.
                WallpaperLocalView view = (WallpaperLocalView) target;
                if (view.localWallpapers == null) {
                    view.localWallpapers = new ArrayList();
                }
                PackageManager packageManager = view.activity.getPackageManager();
                view.collectLocalWallpapers(packageManager,
                        packageManager.queryIntentActivities(new Intent(Intent.ACTION_SET_WALLPAPER), 0));
                view.activity.runOnUiThread(() -> {
                    if (view.adapter != null) {
                        view.adapter.notifyDataSetChanged();
                    }
                });
                return;
            }
            default:
                return;
        }
    }
}
