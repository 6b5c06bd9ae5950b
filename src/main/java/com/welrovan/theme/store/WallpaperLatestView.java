/*
 * Tab view that shows the wallpapers from the cached JSON in a two-column vertical RecyclerView
 * grid. loadWallpapers refills one list owned by the view and drops disabled entries, and
 * setupAdapter builds a new adapter on that same list. onCreate must run first to find the
 * RecyclerView and add the item decoration. onStart loads only while needsRefresh is set, which
 * the constructor turns on and onStart and onDestroy turn off, while update always reloads and
 * rebuilds the adapter.
 */
package com.welrovan.theme.store;

import app.util.WallpaperItemDecoration;
import app.util.WallpaperLatestAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import model.WallpaperData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import common.AppUtils;

import launcher.launcher.note.R;

public class WallpaperLatestView extends TabView implements AdapterView.OnItemClickListener {
    /**
     * Final and shared with each adapter, so loadWallpapers refills it in place rather than
     * replacing it.
     */
    public final ArrayList wallpapers;
    public RecyclerView recyclerView;
    public final Activity activity;
    public WallpaperLatestAdapter adapter;

    public boolean needsRefresh;


    public WallpaperLatestView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WallpaperLatestView(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);
        this.wallpapers = new ArrayList();
        this.needsRefresh = true;
        // The context must be an Activity or this cast throws.
        this.activity = (Activity) context;
        LayoutInflater.from(this.activity).inflate(R.layout.wallpaper_latest_view_list, this, true);
    }

    public final void loadWallpapers() {
        this.wallpapers.clear();
        // Empty or missing JSON leaves the list empty, and the loop below then does nothing.
        String json = AppUtils.readCachedJson();
        if (!TextUtils.isEmpty(json)) {
            this.wallpapers.addAll(AppUtils.parseWallpapers(json));
        }

        Iterator iterator = this.wallpapers.iterator();
        ArrayList matched = new ArrayList();

        List selected;
        for (selected = matched; iterator.hasNext(); selected = matched) {
            WallpaperData wallpaper = (WallpaperData) iterator.next();
            if (!wallpaper.enabled) {
                iterator.remove();
            }

            if (!TextUtils.isEmpty("")) {
                Iterator tagIterator = wallpaper.tags.iterator();

                while (tagIterator.hasNext()) {
                    String tag = ((String) tagIterator.next()).toLowerCase();
                    if (tag.contains("".toLowerCase())) {
                        matched.add(wallpaper);
                        break;
                    }
                }
            }
        }

        // Move up to four shuffled matches to the front of the list
        if (selected.size() > 4) {
            Collections.shuffle(selected);
            if (!TextUtils.equals("win11", "")) {
                selected = matched.subList(0, 4);
            }

            ArrayList selectedIds = new ArrayList();

            int index;
            for (index = 0; index < selected.size(); ++index) {
                selectedIds.add(((WallpaperData) selected.get(index)).id);
            }

            // Walks backwards so removing an entry does not shift the indices still to be visited.
            for (index = this.wallpapers.size() - 1; index >= 0; --index) {
                if (selectedIds.contains(((WallpaperData) this.wallpapers.get(index)).id)) {
                    this.wallpapers.remove(index);
                }
            }

            // Inserted at index 0, so the selected entries come first in their shuffled order.
            this.wallpapers.addAll(0, selected);
        }

    }

    public final void setupAdapter() {
        // A new adapter and layout manager are created on every call, replacing any previous ones.
        this.adapter = new WallpaperLatestAdapter(this.activity, this.wallpapers);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 2, RecyclerView.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void update() {
        this.loadWallpapers();
        this.setupAdapter();
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            // Notifies the adapter that setupAdapter has just attached.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void onDestroy() {
        // Clearing the flag keeps a later onStart from reloading into the cleared list.
        this.needsRefresh = false;
        this.wallpapers.clear();
    }

    @Override
    public final void onCreate() {
        this.recyclerView = this.findViewById(R.id.wallpaper_item_rv);
        this.recyclerView.addItemDecoration(new WallpaperItemDecoration(this));
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Even positions (0, 2, 4...) are made unclickable and disabled; odd positions are left
        // unchanged.
        if (position % 2 == 0) {
            view.setClickable(false);
            view.setEnabled(false);
        }

    }

    @Override
    public final void onStart() {
        // True after construction, so the first onStart loads and builds the adapter, and later
        // onStarts skip it.
        if (this.needsRefresh) {
            this.loadWallpapers();
            this.setupAdapter();
            this.needsRefresh = false;
        }

    }
}
