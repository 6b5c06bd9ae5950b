package com.gn8.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import app.wrapper.TaskRunnable;
import favorites.FavoritesDatabase;

/**
 * The home screen; its favorites are opened in the background once it is created.
 */
public class Launcher extends Activity {
    public volatile FavoritesDatabase favorites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler(getMainLooper()).post(new TaskRunnable(this, 7));
    }
}
