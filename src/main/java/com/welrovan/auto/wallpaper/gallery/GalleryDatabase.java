/*
 * Opens the app's single gallery.db, schema version 1, through one process-wide helper built on
 * the application context; chosenPhotoDao() wraps this helper in a new ChosenPhotoDao on each
 * call.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chosen gallery photos: one row per photo; its local copy is gallery_images/<_id>.
 */
public final class GalleryDatabase extends SQLiteOpenHelper {
    private static GalleryDatabase instance;

    private GalleryDatabase(Context context) {
        super(context, "gallery.db", null, 1);
    }

    /**
     * Synchronized so two first calls on different threads cannot build two helpers; the
     * application context keeps the static field from holding an activity.
     */
    public static synchronized GalleryDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new GalleryDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public ChosenPhotoDao chosenPhotoDao() {
        return new ChosenPhotoDao(this);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chosen_photos (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
