/*
 * Shows in a grid the wallpapers of one category, whose name comes in as a String extra under
 * "wallpaper_data" and also becomes the toolbar title. loadWallpapers reads the cached JSON
 * through AppUtils, parses it and keeps only entries whose category matches, ignoring case. The
 * adapter is built on that list after loading, and a receiver for the online-wallpaper action is
 * registered in onCreate and unregistered in onDestroy. Tapping an item opens either the cropper
 * or WallpaperSetActivity with request code 1, passing the tapped view's tag.
 */
package com.welrovan.theme.store;

import app.util.WallpaperCategoryAdapter;
import app.util.WallpaperUpdateReceiver;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

import themefragment.WallpaperStoreFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import common.AppUtils;
import common.StatusBarUtil;

import launcher.launcher.note.R;

import model.WallpaperData;

public class WallpaperEachCategoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public static final int DEFAULT_STATE = 0;
    public final Handler handler = new Handler();
    public GridView photoGrid;
    public WallpaperCategoryAdapter adapter;
    /**
     * Raw list of WallpaperData; loadWallpapers can replace it with a newly parsed list, so the
     * adapter has to be built after loading.
     */
    public ArrayList wallpapers;

    public WallpaperUpdateReceiver updateReceiver;
    public String cachedJson;
    public String wallpaperCategory;
    public ProgressDialog loadingDialog;
    public Toolbar toolbar;

    /**
     * With no cached JSON or an empty string, the list ends up empty but never null. With JSON,
     * the field is replaced by the parsed list and then filtered in place.
     */
    public final void loadWallpapers() {
        if (this.wallpapers != null) {
            this.wallpapers.clear();
        } else {
            this.wallpapers = new ArrayList();
        }

        this.cachedJson = null;
        this.cachedJson = AppUtils.readCachedJson();
        if (this.cachedJson != null && this.cachedJson.length() != 0) {
            this.wallpapers = AppUtils.parseWallpapers(this.cachedJson);
            Iterator iterator = this.wallpapers.iterator();

            // Keep only the wallpapers of the selected category
            while(iterator.hasNext()) {
                WallpaperData wallpaper = (WallpaperData)iterator.next();
                // Only the selected category is trimmed, so " Nature " matches "nature" but an
                // entry whose own category has spaces does not; wallpaperCategory must be non-null
                // once JSON exists.
                if (!wallpaper.category.equalsIgnoreCase(this.wallpaperCategory.trim())) {
                    iterator.remove();
                }
            }

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // AppUtils.init runs before loadWallpapers reads the cache through AppUtils.
        AppUtils.init();
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wallpaper_each_category_activity);

        StatusBarUtil.setStatusBarTranslucent(this, true);
        StatusBarUtil.setLightStatusBar(this.getWindow().getDecorView(), true);

        this.photoGrid = this.findViewById(R.id.photo_grid);
        // The same key carries a WallpaperData to the cropper, but here it is read and cast as a
        // String category name.
        this.wallpaperCategory = (String) this.getIntent().getSerializableExtra("wallpaper_data");
        this.toolbar = findViewById(R.id.toolbar);
        if (this.toolbar != null) {
            this.setSupportActionBar(this.toolbar);
            ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
            }

            if (!TextUtils.isEmpty(this.wallpaperCategory)) {
                this.toolbar.setTitle(this.wallpaperCategory);
            }
        }

        this.loadWallpapers();
        this.photoGrid.setOnItemClickListener(this);
        // On a fresh create the adapter is still null; if one exists, it is released before being
        // replaced.
        if (this.adapter != null) {
            this.adapter.release();
        }

        this.adapter = new WallpaperCategoryAdapter(this, this.wallpapers);
        this.photoGrid.setAdapter(this.adapter);
        this.updateReceiver = new WallpaperUpdateReceiver(this, 0);
        // RECEIVER_NOT_EXPORTED lets only this app's broadcasts arrive. The receiver is
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(
                this,
                this.updateReceiver,
                new IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"),
                ContextCompat.RECEIVER_NOT_EXPORTED
        );
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result that carries no data is not passed to the superclass.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (data != null) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Assumes onCreate completed, since the list, adapter and receiver are all used without
        // null checks.
        this.wallpapers.clear();
        this.adapter.release();
        this.unregisterReceiver(this.updateReceiver);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        Class<?> targetClass;
        // Under the winner launcher the cropper opens, else WallpaperSetActivity. The clicked
        // view's tag must be a Serializable WallpaperData.
        if (WallpaperStoreFragment.isWinnerLauncher) {
            targetClass = WallpaperCropperActivity.class;
        } else {
            targetClass = WallpaperSetActivity.class;
        }

        intent.setClass(this, targetClass);
        intent.putExtra("wallpaper_data", (Serializable)view.getTag());
        // Request code 1 routes the result back through onActivityResult above.
        this.startActivityForResult(intent, 1);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
