package thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the stored mini thumbnail (kind 1) of a media image: a cursor over its file path.
 */
public class ImageThumbnailQuery {
    public final ContentResolver contentResolver;

    public ImageThumbnailQuery(ContentResolver contentResolver) {
        this.contentResolver = contentResolver;
    }

    public Cursor query(Uri uri) {
        return contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.DATA},
                MediaStore.Images.Thumbnails.KIND + " = 1 AND " + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?",
                new String[]{uri.getLastPathSegment()}, null);
    }
}
