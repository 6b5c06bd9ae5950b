/*
 * Drives the theme grid. Each cell is bound to a LocalWallpaperInfo with its name and first
 * preview URL, and the adapter itself listens for taps. On a tap it opens ThemeDownloadActivity
 * and passes that cell's theme as "theme_data". Clearing context or themeList drops the count to
 * zero, and it makes taps do nothing once context is gone.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.ThemeDownloadActivity;

import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;
import model.LocalWallpaperInfo;
import storage.StorageUtils;

/**
 * One cell per theme: its first preview and its name. A tap opens the theme's detail screen.
 * context and themeList are cleared when the page is destroyed; the adapter is then empty.
 */
public final class ThemeGridAdapter extends BaseAdapter implements View.OnClickListener {
    public Context context;
    public List themeList;
    public boolean isOnline;

    public ThemeGridAdapter(Activity activity, ArrayList themes) {
        this.context = activity;
        this.themeList = themes;
    }

    @Override
    public int getCount() {
        // Either field being null makes the grid empty, so no cell is bound after release.
        return themeList == null || context == null ? 0 : themeList.size();
    }

    @Override
    public Object getItem(int position) {
        return themeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.theme_grid_item, parent, false);
            // The listener is attached once, when a cell is first inflated. Recycled cells keep
            // it, and only their tag changes.
            view.setOnClickListener(this);
        }
        LocalWallpaperInfo theme = (LocalWallpaperInfo) themeList.get(position);
        // The tag is set again on every bind, so a recycled cell's tap opens the theme it shows
        // now, not the one it showed before.
        view.setTag(theme);
        ((TextView) view.findViewById(R.id.theme_name)).setText(theme.name);
        ImageView preview = view.findViewById(R.id.theme_preview);
        // The first preview URL is loaded only when the list is non-empty.
        if (StorageUtils.isNotEmpty(theme.previewUrls)) {
            Glide.with(preview).load(theme.previewUrls.get(0)).into(preview);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // After context is cleared, a late tap has nothing to start an activity from.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ThemeDownloadActivity.class);
        intent.putExtra("theme_data", (LocalWallpaperInfo) v.getTag());
        context.startActivity(intent);
    }
}
