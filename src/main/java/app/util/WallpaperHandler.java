/*
 * Handles messages for two screens, choosing its behaviour by which constructor built it. For the
 * theme tab screen it filters the screen's full wallpaper list down to the items that carry all
 * selected tags, stores them in filteredItems, and signals that screen's filterHandler with
 * message 7. For the cropper screen it turns codes 1001 and 1002 into toasts.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;

import java.util.ArrayList;

import model.LocalWallpaperInfo;
import common.AppUtils;
import launcher.launcher.note.R;

public final class WallpaperHandler extends Handler {

    // 0: tag filtering for NewThemeTabActivity, 1: results for WallpaperCropperActivity
    public final int type;
    public final AppCompatActivity activity;

    /**
     * Runs on the given looper, so the tag filter runs on whatever thread owns it.
     */
    public WallpaperHandler(NewThemeTabActivity activity, Looper looper) {
        super(looper);
        this.type = 0;
        this.activity = activity;
    }

    /**
     * The no-argument Handler constructor binds to the constructing thread's looper, so this must
     * be built on a thread that has one.
     */
    public WallpaperHandler(WallpaperCropperActivity activity) {
        super();
        this.type = 1;
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (type) {
            case 0: {
                if (msg.what == 6) {
                    // Keep only the items that carry every selected tag
                    ArrayList<LocalWallpaperInfo> matching = new ArrayList<>();
                    NewThemeTabActivity newThemeTabActivity = (NewThemeTabActivity) this.activity;
                    for (LocalWallpaperInfo localWallpaperInfo : (ArrayList<LocalWallpaperInfo>) newThemeTabActivity.allItems) {
                        // With no tags selected, count and size are both 0, so every item passes.
                        // A repeated selected tag is counted once per copy: selected [a, a] and
                        // item tags [a] give 2 == 2.
                        int tagIndex = 0;
                        int matchedTags = 0;
                        while (tagIndex < newThemeTabActivity.selectedTags.size()) {
                            if (localWallpaperInfo.tags.contains(newThemeTabActivity.selectedTags.get(tagIndex))) {
                                matchedTags++;
                            }
                            tagIndex++;
                        }
                        if (matchedTags == newThemeTabActivity.selectedTags.size()) {
                            matching.add(localWallpaperInfo);
                        }
                    }
                    // The list is refilled only after the full pass, then message 7 tells the tab
                    // screen that filteredItems is ready.
                    newThemeTabActivity.filteredItems.clear();
                    newThemeTabActivity.filteredItems.addAll(matching);
                    Message message = Message.obtain();
                    message.what = 7;
                    newThemeTabActivity.filterHandler.sendMessage(message);
                }
                return;
            }
            default: {
                WallpaperCropperActivity cropperActivity = (WallpaperCropperActivity) this.activity;
                // 1001 hides the spinner and shows a short failure toast. 1002 shows a long
                // success toast and leaves the spinner alone.
                if (msg.what == 1001) {
                    cropperActivity.findViewById(R.id.progressBar1).setVisibility(View.INVISIBLE);
                    AppUtils.makeToast(cropperActivity.getApplicationContext(), R.string.error_set_wallpaper_fail, Toast.LENGTH_SHORT).show();
                }
                if (msg.what == 1002) {
                    AppUtils.makeToast(cropperActivity.getApplicationContext(), R.string.set_wallpaper_success, Toast.LENGTH_LONG).show();
                }
                super.handleMessage(msg);
            }
        }
    }
}
