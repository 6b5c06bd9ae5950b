/*
 * Reads and clears the chosen_photos table of a GalleryDatabase, and deletes the photo files named
 * by id under files/gallery_images.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ChosenPhotoDao {
    public final GalleryDatabase database;

    public ChosenPhotoDao(GalleryDatabase database) {
        this.database = database;
    }

    // The ids of all chosen photos.
    public List<Long> getAll() {
        ArrayList<Long> ids = new ArrayList<>();
        // Ordered by _id ascending; try-with-resources closes the cursor even if reading fails.
        try (Cursor cursor = database.getReadableDatabase().query("chosen_photos", new String[]{"_id"}, null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        return ids;
    }

    public void deleteAll() {
        database.getWritableDatabase().delete("chosen_photos", null, null);
    }

    // Deletes the local copies of the given photos.
    public static void deletePhotoFiles(Context context, List ids) {
        // Files are named by String.valueOf(id), e.g. 42 gives gallery_images/42, and a missing
        // file only makes delete return false. deleteAll removes rows, not files, so the ids must
        // be read with getAll before it runs.
        File dir = new File(context.getFilesDir(), "gallery_images");
        for (Object id : ids) {
            new File(dir, String.valueOf(id)).delete();
        }
    }
}
