/*
 * Builds the grid of the "mine" wallpaper page from three sources: a picker cell, the PNG
 * thumbnails found under the thumb folder, and the fixed list of live wallpapers. onCreate only
 * attaches the adapter and its click handling. onStart clears and rebuilds every list and row each
 * time it runs, and does nothing until onCreate has run. wallpaperEntries, wallpaperPaths and
 * liveWallpapers are filled alongside the adapter rows and kept on this view, which
 * WallpaperItemClickListener receives. In liveOnly mode the picker and saved cells are left out
 * and each position is shifted by one before it reaches the listener.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.util.MineGridAdapter;
import app.util.WallpaperEntry;
import app.util.WallpaperItemClickListener;
import launcher.launcher.note.R;
import model.WallpaperItem;

/**
 * The "mine" wallpaper page: cell 0 picks an image, cells 1..n are the saved wallpapers (their
 * thumbnails in .ThemePlay/wallpaper/thumb/), then the live wallpapers. WallpaperItemClickListener
 * handles the taps.
 */
public class MineWallpaperView extends TabView {
    // The live wallpapers, each with its files under .ThemePlay/wallpaper/LiveWallpaper/<type>.
    public static final String[] LIVE_TYPES = {"type_water_ripple_wallpaper", "type_video_wallpaper", "gradient",
            "bezier_clock", "hypnotic_clock", "particle", "xperiaz01", "xperiaz02", "xperiaz03", "space"};

    public final ArrayList<String> wallpaperPaths = new ArrayList<>();
    public final ArrayList<WallpaperEntry> wallpaperEntries = new ArrayList<>();
    public final ArrayList<WallpaperItem> liveWallpapers = new ArrayList<>();
    public final VideoHelper videoHelper = new VideoHelper();
    public Activity activity;
    public View wallpaperView;
    public MineGridAdapter adapter;
    // Only the live wallpapers are shown (the live wallpaper store page).
    public boolean liveOnly;

    public MineWallpaperView(Context context) {
        super(context);
    }

    public MineWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCreate() {
        activity = (Activity) getContext();
        WallpaperItemClickListener listener = new WallpaperItemClickListener(this);
        // Without the picker and saved cells, grid position p is live wallpaper p.
        adapter = MineGridAdapter.attach(this, !liveOnly ? listener
                : (parent, view, position, id) -> listener.onItemClick(parent, view, position + 1, position + 1));
        // wallpaperView is the adapter's grid, not a separate view.
        wallpaperView = adapter.grid;
    }

    @Override
    public void onStart() {
        // onStart can arrive before onCreate has attached the adapter; it then returns without
        // building anything.
        if (adapter == null) {
            return;
        }
        wallpaperPaths.clear();
        wallpaperEntries.clear();
        liveWallpapers.clear();
        adapter.rows.clear();
        // basePath is set in KKStoreTabHostActivity.onCreate and is read here as it stands.
        String dir = KKStoreTabHostActivity.basePath + File.separator + ".ThemePlay/wallpaper/";
        if (!liveOnly) {
            adapter.add(getContext().getString(R.string.mine_pick_image), null, false);
            // Only names ending in .png count as thumbnails. A null result, for example when there
            // is no folder, skips the saved cells.
            File[] thumbs = new File(dir + "thumb").listFiles((d, name) -> name.endsWith(".png"));
            if (thumbs != null) {
                Arrays.sort(thumbs);
                for (File thumb : thumbs) {
                    WallpaperEntry entry = new WallpaperEntry();
                    entry.type = "normal";
                    entry.name = thumb.getName();
                    entry.thumbPath = thumb.getPath();
                    wallpaperEntries.add(entry);
                    // The full image sits one level up: .../wallpaper/thumb/a.png gives
                    // .../wallpaper/a.png. replace removes every "thumb/" in the path, not only
                    // the last one.
                    wallpaperPaths.add(entry.thumbPath.replace("thumb/", ""));
                    adapter.add(entry.name, thumb, false);
                }
            }
        }
        // The names array needs at least LIVE_TYPES.length entries, index i pairing with
        // LIVE_TYPES[i]; a shorter array throws.
        String[] names = getResources().getStringArray(R.array.mine_live_wallpaper_names);
        for (int i = 0; i < LIVE_TYPES.length; i++) {
            WallpaperItem item = liveItem(LIVE_TYPES[i]);
            item.name = names[i];
            liveWallpapers.add(item);
            // Live cells get no image file, unlike the saved ones.
            adapter.add(item.name, null, false);
        }
        adapter.notifyDataSetChanged();
    }

    // Ripple, particle and xperia paths are relative to basePath; the others are absolute.
    public static WallpaperItem liveItem(String type) {
        WallpaperItem item = new WallpaperItem();
        item.type = type;
        String relative = ".ThemePlay/wallpaper/LiveWallpaper/" + type;
        String absolute = KKStoreTabHostActivity.basePath + File.separator + relative;
        // For "bezier_clock" the background is the absolute path plus /background.jpg. For
        // "type_water_ripple_wallpaper" it is the relative path plus /background.png. For
        // "particle" it is the relative path plus /background.jpg.
        item.background = (type.endsWith("_clock") ? absolute : relative) + (type.startsWith("type_water") ? "/background.png" : "/background.jpg");
        item.mask = relative + "/mask.png";
        // Only the video type points path at a file (video.mp4); every other type points it at its
        // folder.
        item.path = type.equals("type_video_wallpaper") ? absolute + "/video.mp4" : absolute;
        item.zipPath = absolute + ".zip";
        item.folderPath = absolute;
        return item;
    }

    /**
     * Returns false for a null path or for a path with no file.
     */
    public boolean hasVideoFile(String path) {
        return path != null && new File(path).exists();
    }
}
