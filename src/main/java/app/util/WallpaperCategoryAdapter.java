/*
 * Shows one category's wallpapers as thumbnail cells, each with the wallpaper's name and its
 * thumbnail loaded through Glide. The list is read on each call, so release swaps in an empty list
 * and refreshes the grid. The activity then builds a new adapter over fresh data.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import launcher.launcher.note.R;
import model.WallpaperData;

/**
 * The thumbnails of one category's wallpapers. Each cell's tag is its WallpaperData.
 */
public class WallpaperCategoryAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList wallpapers;

    public WallpaperCategoryAdapter(Context context, ArrayList wallpapers) {
        this.context = context;
        this.wallpapers = wallpapers;
    }

    // Lets go of the list; the grid then shows nothing.
    public void release() {
        // The field is replaced rather than cleared, so the list passed to the constructor, which
        // the activity may still hold, is left untouched.
        this.wallpapers = new ArrayList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public Object getItem(int position) {
        return wallpapers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.wallpaper_grid_item, parent, false);
        WallpaperData wallpaper = (WallpaperData) wallpapers.get(position);
        // Click handlers elsewhere can read the wallpaper back from the cell through this tag.
        view.setTag(wallpaper);
        ((TextView) view.findViewById(R.id.wallpaper_item_title)).setText(wallpaper.name);
        // Glide is tied to the adapter's context, so loads follow that context's lifecycle.
        Glide.with(context).load(wallpaper.thumbnail).into((ImageView) view.findViewById(R.id.wallpaper_item_image));
        return view;
    }
}
