/*
 * Opens the database of saved wallpaper images. Each row has an autoincrement id and two required
 * text columns, one for the thumbnail and one for the full image.
 */
package wallpaperdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of wallpaper images the user saved, saved_wallpaper_images.db.
 */
public final class SavedWallpaperDbHelper extends SQLiteOpenHelper {
    public SavedWallpaperDbHelper(Context context, int version) {
        super(context, "saved_wallpaper_images.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS saved_wallpaper_images (id INTEGER PRIMARY KEY AUTOINCREMENT, image_thumbnail TEXT NOT NULL, image TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version upgrade drops the table and recreates it empty, so saved rows do not survive
        // an upgrade.
        db.execSQL("DROP TABLE IF EXISTS saved_wallpaper_images");
        onCreate(db);
    }
}
