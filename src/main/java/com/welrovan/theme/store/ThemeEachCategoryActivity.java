/*
 * Shows one category of the cached theme catalogue in a grid. onCreate builds the toolbar and grid
 * and fills the list from the cache. It then registers for the installed and uninstalled
 * broadcasts, which BroadcastDispatcher kind 2 handles. ThemeConfigService sends the installed
 * broadcast after it caches a newer catalogue. refreshThemes fills themeList. onDestroy
 * unregisters the receiver and drops pending handler messages.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.billing.BroadcastDispatcher;
import app.billing.ThemeLoadTask;
import app.util.ThemeGridAdapter;
import com.welrovan.theme.store.config.ThemeConfigService;
import model.LocalWallpaperInfo;

import java.util.ArrayList;

import launcher.launcher.note.R;

/**
 * The themes of one catalogue category (extra "category"), from the cached catalogue; reloaded on
 * the theme installed and uninstalled broadcasts.
 */
public class ThemeEachCategoryActivity extends AppCompatActivity {
    public String category;
    // The category's themes once the catalogue was read; null while nothing is loaded.
    public Object categoryData;
    public final ArrayList themeList = new ArrayList();
    public BaseAdapter adapter;
    public ProgressDialog progressDialog;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BroadcastDispatcher themeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_each_category_activity);
        category = getIntent().getStringExtra("category");
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(category);
        adapter = new ThemeGridAdapter(this, themeList);
        GridView grid = findViewById(R.id.photo_grid);
        // The column count comes from a resource, so it can differ by configuration.
        grid.setNumColumns(getResources().getInteger(R.integer.theme_grid_columns_online));
        grid.setAdapter(adapter);
        refreshThemes();
        themeReceiver = new BroadcastDispatcher(this, 2);
        IntentFilter filter = new IntentFilter("com.welrovan.themeaction_uninstalled_theme");
        filter.addAction("com.welrovan.themeaction_installed_theme");
        ContextCompat.registerReceiver(this, themeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void refreshThemes() {
        String json = ThemeConfigService.readCache(this);
        // With no cache yet, the list stays as it was (empty on first open); nothing is fetched
        // here.
        if (json == null) {
            return;
        }
        ArrayList<LocalWallpaperInfo> themes = new ArrayList<>();
        try {
            // Parsing resolves against the configured catalogue URL. Any exception, such as
            // malformed JSON, returns and leaves the shown list unchanged.
            for (LocalWallpaperInfo theme : ThemeLoadTask.parseThemes(json, ThemeConfigService.configUrl(this))) {
                // The match ignores case, so a theme in "Nature" shows under category "nature". A
                // theme with a null category throws, and the catch keeps the old list.
                if (theme.category.equalsIgnoreCase(category)) {
                    themes.add(theme);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Matches are collected in a separate list first, so a failed parse never clears the grid.
        themeList.clear();
        themeList.addAll(themes);
        categoryData = themes;
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending posts keeps them from running on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(themeReceiver);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
