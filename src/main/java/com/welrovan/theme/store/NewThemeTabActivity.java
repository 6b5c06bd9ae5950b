package com.welrovan.theme.store;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.WallpaperHandler;

/**
 * Themes filtered by tags. A tag change sends 6 to a WallpaperHandler on a worker looper, which
 * keeps in filteredItems the items of allItems holding every selected tag and answers 7 on
 * filterHandler.
 */
public class NewThemeTabActivity extends AppCompatActivity {
    public final ArrayList allItems = new ArrayList();
    public final List selectedTags = new ArrayList();
    public final List filteredItems = new ArrayList();
    public HandlerThread filterThread;
    public WallpaperHandler tagHandler;
    public Handler filterHandler;
    public Runnable onFiltered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterThread = new HandlerThread("theme-filter");
        filterThread.start();
        tagHandler = new WallpaperHandler(this, filterThread.getLooper());
        filterHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 7 && onFiltered != null) {
                    onFiltered.run();
                }
            }
        };
    }

    public void setSelectedTags(List tags) {
        selectedTags.clear();
        selectedTags.addAll(tags);
        tagHandler.sendEmptyMessage(6);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        filterThread.quit();
    }
}
