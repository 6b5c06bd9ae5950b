/*
 * Deprecated tab view that lists wallpapers provided by installed packages in a grid. onCreate
 * registers a non-exported receiver for "action_theme_install_update", starts a
 * LocalWallpaperScanner on its own thread, loads the installed packages and attaches the adapter
 * and click listeners. collectLocalWallpapers turns ResolveInfo results into LocalWallpaperInfo
 * entries, one per package name. onActivityResult passes a picked image URI on to
 * WallpaperSetActivity, and onDestroy unregisters the receiver once.
 */
package com.welrovan.theme.store;

import app.billing.BroadcastDispatcher;
import app.billing.LocalWallpaperScanner;

import app.util.LocalWallpaperAdapter;
import app.util.LocalWallpaperClickListener;
import app.util.LocalWallpaperLongClickListener;

import model.LocalWallpaperInfo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import common.AppUtils;

import launcher.launcher.note.R;

@Deprecated
public class WallpaperLocalView extends TabView {
    public static final int DEFAULT_STATE = 0;
    public final Activity activity;
    public GridView photoGrid;
    public LocalWallpaperAdapter adapter;
    /**
     * Not set in the constructor; it must be assigned before collectLocalWallpapers iterates it.
     */
    public ArrayList localWallpapers;
    public List installedPackages;
    public ColorDrawable placeholderDrawable;
    /**
     * Created at field initialisation and cleared after it is unregistered, so a second onDestroy
     * does not unregister it again.
     */
    public BroadcastReceiver updateReceiver = new BroadcastDispatcher(this, 3);
    public final LocalWallpaperClickListener itemClickListener = new LocalWallpaperClickListener(this);
    public final LocalWallpaperLongClickListener itemLongClickListener = new LocalWallpaperLongClickListener(this);

    /**
     * Both constructors inflate the same layout, and the context must be an Activity for the cast.
     */
    public WallpaperLocalView(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        this.activity = (Activity) context;
        LayoutInflater.from(this.activity).inflate(R.layout.play_wallpaper_online_view, this, true);
    }

    public WallpaperLocalView(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
        this.activity = (Activity) context;
        LayoutInflater.from(this.activity).inflate(R.layout.play_wallpaper_online_view, this, true);
    }

    /**
     * Each ResolveInfo is checked against the whole list by package name, so entries added earlier
     * in this same call also count. Example: two results from one package add only the first, with
     * that first result's label.
     */
    public final void collectLocalWallpapers(PackageManager packageManager, List resolveInfos) {
        for (int index = 0; index < resolveInfos.size(); ++index) {
            ResolveInfo info = (ResolveInfo) resolveInfos.get(index);
            String packageName = info.activityInfo.packageName;
            Iterator iterator = this.localWallpapers.iterator();
            boolean alreadyAdded = false;

            while (iterator.hasNext()) {
                if (TextUtils.equals(((LocalWallpaperInfo) iterator.next()).packageName, packageName)) {
                    alreadyAdded = true;
                    break;
                }
            }

            // Skip packages that are already in the list
            if (alreadyAdded) {
                continue;
            }

            LocalWallpaperInfo wallpaperInfo = new LocalWallpaperInfo();
            wallpaperInfo.label = info.activityInfo.loadLabel(packageManager).toString();
            wallpaperInfo.packageName = info.activityInfo.packageName;
            // The path is built from the label, not the package name, so two packages with the
            // same label get the same cache path.
            wallpaperInfo.cachePath = AppUtils.cacheRoot + "Cache/" + wallpaperInfo.label + ".jpg";
            this.localWallpapers.add(wallpaperInfo);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request code 1 is handled; anything else is ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            // A plain data URI takes precedence; clip data is used only when there is no data URI.
            if (uri != null) {
                Intent setIntent = new Intent(this.activity, WallpaperSetActivity.class);
                setIntent.setData(data.getData());
                // Started from the host activity with request code 1, so its result returns to
                // that activity.
                this.activity.startActivityForResult(setIntent, 1);
            } else if (data.getData() == null && data.getClipData() != null) {
                // The picked image is the URI of the clip's first item.
                Intent setIntent = new Intent(this.activity, WallpaperSetActivity.class);
                setIntent.setData(data.getClipData().getItemAt(0).getUri());
                this.activity.startActivityForResult(setIntent, 1);
            }
        }

    }

    @Override
    public final void onDestroy() {
        if (this.updateReceiver != null) {
            this.activity.unregisterReceiver(this.updateReceiver);
            this.updateReceiver = null;
        }

    }

    @Override
    public final void onCreate() {
        IntentFilter filter = new IntentFilter("action_theme_install_update");
        ContextCompat.registerReceiver(this.activity, this.updateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // The scan thread starts before installedPackages, the placeholder, the grid and the
        // adapter are set below, and runs alongside the rest of this method.
        Thread scanThread = new Thread(new LocalWallpaperScanner(this, 3));
        scanThread.start();
        this.installedPackages = AppUtils.loadInstalledPackages();
        // ARGB colour with alpha 0x55, a semi-transparent grey.
        this.placeholderDrawable = new ColorDrawable(Color.parseColor("#55666666"));
        this.photoGrid = this.findViewById(R.id.photo_grid);
        // The click and long-click listeners were created at field initialisation and are attached
        // to the grid only here.
        this.adapter = new LocalWallpaperAdapter(this);
        this.photoGrid.setAdapter(this.adapter);
        this.photoGrid.setOnItemClickListener(this.itemClickListener);
        this.photoGrid.setOnItemLongClickListener(this.itemLongClickListener);
    }
}
