/*
 * Turns a media Uri into a stream over its stored mini thumbnail. The query finds the thumbnail's
 * file path from the Uri, the path is checked to name an existing file, and the ContentResolver
 * opens it. open does not use parsers or arrayPool.
 */
package thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Opens the stored thumbnail file of a media Uri. The header parsers and array pool are kept for
 * whoever reads the thumbnail's header.
 */
public final class ThumbnailOpener {
    public final ArrayList parsers;
    public final ImageThumbnailQuery query;
    public final ArrayPool arrayPool;
    public final ContentResolver contentResolver;

    public ThumbnailOpener(ArrayList parsers, ImageThumbnailQuery query, ArrayPool arrayPool, ContentResolver contentResolver) {
        this.parsers = parsers;
        this.query = query;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
    }

    public InputStream open(Uri uri) throws FileNotFoundException {
        String path = null;
        // The query may return a null cursor; a cursor that is returned is closed in finally,
        // whether or not a row was read.
        Cursor cursor = query.query(uri);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Column 0 is the only projected column, the thumbnail's DATA path, and only
                    // the first row is read.
                    path = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        // No row, a null path, or a path that is not an existing regular file all end in
        // FileNotFoundException, which ThumbnailFetcher reports as a load failure.
        if (path == null || !new File(path).isFile()) {
            throw new FileNotFoundException("No stored thumbnail for " + uri);
        }
        return contentResolver.openInputStream(Uri.fromFile(new File(path)));
    }
}
