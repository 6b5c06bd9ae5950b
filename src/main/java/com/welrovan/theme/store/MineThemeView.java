/*
 * Lists each theme folder under StorageUtils.rootPath as a grid cell and opens ThemeApplyActivity
 * for the tapped one. onCreate attaches the grid adapter and fills it at once. Later update calls
 * rebuild it through a task posted to the view. The themes list and the adapter's rows are filled
 * in the same loop and cleared together, so grid position p always names themes.get(p).
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.util.MineGridAdapter;
import app.wrapper.TaskRunnable;
import storage.StorageUtils;

/**
 * The "mine" theme page (root of mine_theme_container): the themes unpacked under
 * StorageUtils.rootPath, the applied one marked. A tap applies the theme in ThemeApplyActivity.
 */
public class MineThemeView extends TabView {
    public final ArrayList<String> themes = new ArrayList<>();
    public String applied;
    public MineGridAdapter adapter;

    public MineThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void setApply(String appliedTheme) {
        applied = appliedTheme;
    }

    @Override
    public final void onCreate() {
        // Position indexes themes directly, which holds because refresh adds exactly one row per
        // theme folder and nothing else.
        adapter = MineGridAdapter.attach(this, (parent, view, position, id) -> {
            Intent intent = new Intent(getContext(), ThemeApplyActivity.class);
            intent.putExtra("EXTRA_THEME_NAME", themes.get(position));
            getContext().startActivity(intent);
        });
        refresh();
    }

    // The list is made again on this view's thread.
    @Override
    public final void update() {
        post(new TaskRunnable(this, 1));
    }

    public final void refresh() {
        themes.clear();
        adapter.rows.clear();
        // listFiles returns null when the folder is missing or unreadable; the grid is then left
        // empty but is still notified.
        File[] dirs = new File(StorageUtils.rootPath).listFiles(File::isDirectory);
        if (dirs != null) {
            // Sorting by path keeps a stable order, e.g. folders b and a show as a, b.
            Arrays.sort(dirs);
            for (File dir : dirs) {
                File wallpaper = new File(dir, "wallpaper.jpg");
                themes.add(dir.getName());
                // wallpaper.png is passed without checking that it exists, so the adapter always
                // receives a file.
                adapter.add(dir.getName(), wallpaper.exists() ? wallpaper : new File(dir, "wallpaper.png"), dir.getName().equals(applied));
            }
        }
        adapter.notifyDataSetChanged();
    }
}
