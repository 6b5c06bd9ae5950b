/*
 * Turns a click into the action that matches the target's kind. For the theme store, it shows a
 * dialog of sort orders, and the chosen index is passed to sort. The sort then either reloads the
 * latest themes or reorders their shared list in place, under that list's lock, before refreshing
 * the adapter.
 */
package listener;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import app.util.StringListAdapter;
import model.LocalWallpaperInfo;
import themefragment.ThemeStoreFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import launcher.launcher.note.R;

/**
 * Click handler; kind selects the target's type.
 */
public final class SortClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SortClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3: {
                // Offers the orders of R.array.theme_sort_orders for the latest themes.
                ThemeStoreFragment fragment = (ThemeStoreFragment) target;
                Context context = v.getContext();
                // The dialog's item index is the order value that sort receives, so the array's
                // order must match the cases in sort.
                ArrayList<String> orders = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.theme_sort_orders)));
                new AlertDialog.Builder(context)
                        .setTitle(R.string.theme_sort)
                        .setAdapter(new StringListAdapter(context, orders), (dialog, which) -> sort(fragment, which))
                        .show();
                return;
            }
            default:
                return;
        }
    }

    // 0: catalogue order (reloaded), 1: most liked first, 2: by name, 3: largest first.
    public static void sort(ThemeStoreFragment fragment, int order) {
        // Reloading brings back catalogue order, so no comparator or lock is needed.
        if (order == 0) {
            fragment.latestView.loadThemes();
            return;
        }
        Comparator<LocalWallpaperInfo> comparator;
        if (order == 1) {
            // Arguments are swapped to sort descending. For example, likes of 3, 10 and 7 become
            // 10, 7, 3.
            comparator = (a, b) -> Integer.compare(b.likeNum, a.likeNum);
        } else if (order == 2) {
            // Null names compare as the text "null" and do not throw.
            comparator = (a, b) -> String.valueOf(a.name).compareToIgnoreCase(String.valueOf(b.name));
        } else {
            comparator = (a, b) -> Double.compare(size(b), size(a));
        }
        synchronized (fragment.latestView.themes) {
            // Collections.sort is stable, so themes that compare equal keep their previous
            // relative order.
            Collections.sort(fragment.latestView.themes, comparator);
        }
        if (fragment.latestView.adapter != null) {
            fragment.latestView.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Parses the size text as a number. A null size or text such as "12MB" is caught and counts as
     * 0, so those themes sort last by size.
     */
    public static double size(LocalWallpaperInfo theme) {
        try {
            return Double.parseDouble(theme.size);
        } catch (Exception e) {
            return 0;
        }
    }
}
