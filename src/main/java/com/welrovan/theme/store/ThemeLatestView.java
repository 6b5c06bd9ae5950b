/*
 * Grid tab that lists online themes. onCreate finds the grid and loading view, starts a load and
 * binds a ThemeGridAdapter over the shared themes list, with the column count taken from
 * resources. update starts another load and refreshes the adapter. onDestroy clears the adapter's
 * context and list references.
 */
package com.welrovan.theme.store;

import app.billing.ThemeLoadTask;

import app.util.AppEventHandler;
import app.util.ThemeGridAdapter;

import common.AppUtils;
import common.AsyncLoader;

import storage.StorageUtils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;

import launcher.launcher.note.R;

public class ThemeLatestView extends TabView {
    public final Activity activity;
    public static final int DEFAULT_INDEX = 0;
    public GridView gridView;
    public View loadingView;
    public ThemeGridAdapter adapter;
    /**
     * The adapter is built over this same list instance, so later changes to it show up after
     * notifyDataSetChanged.
     */
    public final ArrayList themes = new ArrayList<>();

    public int page = 0;

    public ThemeLatestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeLatestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.theme_latest_view, this, true);
    }

    @Override
    public final void onCreate() {
        gridView = findViewById(R.id.grid_view);
        loadingView = findViewById(R.id.progress_loading);
        // The load starts before the adapter is created, so onCreate must run before update can
        // refresh the grid.
        loadThemes();
        adapter = new ThemeGridAdapter(activity, themes);
        adapter.isOnline = true;
        int col = activity.getResources().getInteger(R.integer.theme_grid_columns_online);
        gridView.setNumColumns(col);
        gridView.setAdapter(adapter);
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void update() {
        // The toast appears only when nothing is loaded and there is no network; a load is still
        // attempted either way.
        if (StorageUtils.isEmpty(themes) && !StorageUtils.isNetworkConnected()) {
            AppUtils.makeTextToast(activity, Toast.LENGTH_SHORT, "Network is not available, please check").show();
        }
        loadThemes();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onDestroy() {
        if (adapter != null) {
            adapter.context = null;
            adapter.themeList = null;
        }
    }

    /**
     * Each call gives a fresh list to both the load task (mode 1) and the event handler.
     */
    public final void loadThemes() {
        ArrayList cachedData = new ArrayList<>();
        AsyncLoader.load(new ThemeLoadTask(1, this, cachedData), new AppEventHandler(this, cachedData));
    }
}
