/*
 * Grid tab of wallpaper categories. onCreate binds a CategoryAdapter and makes this view the click
 * listener, and update refreshes the adapter. Tapping a cell opens the category screen with that
 * cell's tag as data.
 */
package com.welrovan.theme.store;

import app.util.CategoryAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.Serializable;

import launcher.launcher.note.R;

public class WallpaperCategoryView extends TabView implements AdapterView.OnItemClickListener {
    public final Activity activity;
    public GridView categoryGrid;
    public CategoryAdapter categoryAdapter;

    public WallpaperCategoryView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public WallpaperCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.wallpaper_category_view, this, true);
    }

    @Override
    public final void onCreate() {

        categoryGrid = findViewById(R.id.category_grid);
        // The listener is set on the grid found in the inflated layout, so onCreate must run after
        // construction.
        categoryGrid.setOnItemClickListener(this);
        categoryAdapter = new CategoryAdapter(activity);
        categoryGrid.setAdapter(categoryAdapter);
    }

    @Override
    public final void update() {
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The cell view's tag must be Serializable or the cast fails; it is passed as
        // "wallpaper_data" with request code 1, and this view's onActivityResult takes no action
        // on the result.
        Intent intent = new Intent(getContext(), WallpaperEachCategoryActivity.class);
        intent.putExtra("wallpaper_data", (Serializable) view.getTag());
        ((Activity) getContext()).startActivityForResult(intent, 1);
    }
}
