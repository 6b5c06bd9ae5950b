/*
 * Shows the catalogue's category names in a grid. onCreate wires the grid and adapter, then update
 * starts an asynchronous ThemeLoadTask that fills a fresh list. When the load completes, the fresh
 * list is copied into categories on the view's thread and the loading view is hidden. A tap passes
 * the category name at that position to ThemeEachCategoryActivity.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.billing.ThemeLoadTask;
import app.util.StringListAdapter;
import common.AsyncLoader;

import java.util.ArrayList;

import launcher.launcher.note.R;

/**
 * The theme-categories page: the catalogue's category names; a tap opens that category's themes.
 */
public class ThemeCategoryView extends TabView implements AdapterView.OnItemClickListener {
    public GridView gridView;
    public View loadingView;
    public StringListAdapter adapter;
    public final ArrayList<String> categories = new ArrayList<>();

    public ThemeCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated in the constructor, so the views that onCreate looks up already
        // exist.
        LayoutInflater.from(context).inflate(R.layout.theme_latest_view, this, true);
    }

    @Override
    public void onCreate() {
        gridView = findViewById(R.id.grid_view);
        loadingView = findViewById(R.id.progress_loading);
        // The adapter wraps categories itself, so update refills that list in place instead of
        // replacing it.
        adapter = new StringListAdapter(getContext(), categories);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        update();
    }

    @Override
    public void update() {
        // Each load fills its own list, which is swapped in on the view's thread once filled.
        ArrayList<String> loaded = new ArrayList<>();
        AsyncLoader.load(new ThemeLoadTask(2, this, loaded), str -> post(() -> {
            categories.clear();
            categories.addAll(loaded);
            adapter.notifyDataSetChanged();
            loadingView.setVisibility(View.GONE);
        }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), ThemeEachCategoryActivity.class);
        // categories changes only inside posts to the view's thread, the same thread that delivers
        // clicks, so position matches the rows shown.
        intent.putExtra("category", categories.get(position));
        getContext().startActivity(intent);
    }
}
