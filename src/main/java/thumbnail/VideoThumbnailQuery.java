/*
 * Does the image lookup against the video thumbnail table: mini thumbnails whose video id equals
 * the Uri's last path segment, so a Uri ending in /42 matches VIDEO_ID 42.
 */
package thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the stored mini thumbnail (kind 1) of a media video.
 */
public final class VideoThumbnailQuery extends ImageThumbnailQuery {
    public VideoThumbnailQuery(ContentResolver contentResolver) {
        super(contentResolver);
    }

    @Override
    public Cursor query(Uri uri) {
        return contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Thumbnails.DATA},
                MediaStore.Video.Thumbnails.KIND + " = 1 AND " + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
                new String[]{uri.getLastPathSegment()}, null);
    }
}
