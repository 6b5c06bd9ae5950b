/*
 * Lists the latest wallpapers in a RecyclerView, with each cell tagged with its WallpaperData. One
 * click listener serves every cell and reads the tapped wallpaper from the tag. It then starts the
 * cropper or the set screen for a result with request code 1, passing the wallpaper as
 * "wallpaper_data".
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.util.ArrayList;

import launcher.launcher.note.R;
import model.WallpaperData;
import themefragment.WallpaperStoreFragment;

/**
 * The latest wallpapers; a tap opens the one tapped as WallpaperEachCategoryActivity does.
 */
public class WallpaperLatestAdapter extends RecyclerView.Adapter<WallpaperLatestAdapter.Holder> implements View.OnClickListener {
    public final Activity activity;
    public final ArrayList wallpapers;

    public WallpaperLatestAdapter(Activity activity, ArrayList wallpapers) {
        this.activity = activity;
        this.wallpapers = wallpapers;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = activity.getLayoutInflater().inflate(R.layout.wallpaper_grid_item, parent, false);
        // The listener is set once per created view. Binding only changes the tag, so recycled
        // views open their current wallpaper.
        view.setOnClickListener(this);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        WallpaperData wallpaper = (WallpaperData) wallpapers.get(position);
        // The tag is the only link from a tapped view back to its wallpaper.
        holder.itemView.setTag(wallpaper);
        ((TextView) holder.itemView.findViewById(R.id.wallpaper_item_title)).setText(wallpaper.name);
        Glide.with(activity).load(wallpaper.thumbnail).into((ImageView) holder.itemView.findViewById(R.id.wallpaper_item_image));
    }

    @Override
    public int getItemCount() {
        return wallpapers.size();
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The static isWinnerLauncher flag picks the cropper over the plain set screen.
        intent.setClass(activity, WallpaperStoreFragment.isWinnerLauncher ? WallpaperCropperActivity.class : WallpaperSetActivity.class);
        intent.putExtra("wallpaper_data", (WallpaperData) view.getTag());
        // Request code 1 lets the starting activity tell this result apart in onActivityResult.
        activity.startActivityForResult(intent, 1);
    }
}
