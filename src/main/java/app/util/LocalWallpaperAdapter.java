/*
 * Backs the local-wallpaper grid. Position 0 is a fixed pick-image cell. Later positions map to
 * the filtered list, so position n shows items.get(n - 1). takeItems rebuilds that list from the
 * view's localWallpapers and installedPackages. It runs in the constructor and on every
 * notifyDataSetChanged, so changes to the view's lists show up only after a refresh.
 */
package app.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.WallpaperLocalView;

import java.io.File;
import java.util.ArrayList;

import launcher.launcher.note.R;
import model.LocalWallpaperInfo;

/**
 * Cell 0 picks an image from the gallery; the others are the local wallpaper packages that are
 * still installed. The list is taken again on each notifyDataSetChanged.
 */
public class LocalWallpaperAdapter extends BaseAdapter {
    public final WallpaperLocalView view;
    public final ArrayList<LocalWallpaperInfo> items = new ArrayList<>();

    public LocalWallpaperAdapter(WallpaperLocalView view) {
        this.view = view;
        takeItems();
    }

    public void takeItems() {
        items.clear();
        if (view.localWallpapers != null) {
            // Iterates over a copy, so the view's own list is not walked directly while items are
            // added here.
            for (Object item : new ArrayList(view.localWallpapers)) {
                LocalWallpaperInfo info = (LocalWallpaperInfo) item;
                // A null installedPackages keeps every entry. Otherwise only packages found in it
                // are kept.
                if (view.installedPackages == null || view.installedPackages.contains(info.packageName)) {
                    items.add(info);
                }
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        takeItems();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra 1 is the pick-image cell, so an empty list still shows one cell.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : items.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView : view.activity.getLayoutInflater().inflate(R.layout.wallpaper_grid_item, parent, false);
        TextView title = cell.findViewById(R.id.wallpaper_item_title);
        ImageView image = cell.findViewById(R.id.wallpaper_item_image);
        if (position == 0) {
            title.setText(R.string.wallpaper_pick_image);
            image.setImageDrawable(view.placeholderDrawable);
            return cell;
        }
        LocalWallpaperInfo info = items.get(position - 1);
        title.setText(info.label);
        // The app icon becomes Glide's error image, used when the cached file fails to load. If
        // the icon lookup throws, the placeholder is used instead.
        Drawable icon = view.placeholderDrawable;
        try {
            icon = view.activity.getPackageManager().getApplicationIcon(info.packageName);
        } catch (Exception e) {
        }
        Glide.with(view.activity).load(new File(info.cachePath)).placeholder(view.placeholderDrawable).error(icon).into(image);
        return cell;
    }
}
