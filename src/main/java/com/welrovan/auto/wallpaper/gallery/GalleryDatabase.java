package com.welrovan.auto.wallpaper.gallery;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chosen gallery photos: one row per photo; its local copy is gallery_images/<_id>.
 */
public final class GalleryDatabase extends SQLiteOpenHelper {
    private static GalleryDatabase instance;
    public final Context context;

    private GalleryDatabase(Context context) {
        super(context, "gallery.db", null, 1);
        this.context = context;
    }

    public static synchronized GalleryDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new GalleryDatabase(app);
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
