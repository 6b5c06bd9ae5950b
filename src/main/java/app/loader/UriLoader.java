/*
 * Builds Glide load data in one of two modes. Mode 0 is built from a Context and handles media
 * Uris with a "video" path segment. It serves small requests from the stored video thumbnail
 * through the content resolver, Glide's array pool and header parsers. Mode 1 is built from a
 * DataDecoder and handles strings beginning with "data:image". It always returns load data keyed
 * by the model, passing the model's text to the decoder-backed fetcher.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.util.ArrayList;

import billing.DataDecoder;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import thumbnail.ThumbnailFetcher;
import thumbnail.ThumbnailOpener;
import thumbnail.VideoThumbnailQuery;
import storage.StorageUtils;

public final class UriLoader implements ModelLoader {
    public final int mode;
    public final Object source;

    public UriLoader(DataDecoder decoder) {
        this.mode = 1;
        this.source = decoder;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        switch (this.mode) {
            case 0: {
                Uri uri = (Uri) obj;
                // Uses the same 512×384 limit as the image thumbnail loader, so unsized
                // (Integer.MIN_VALUE) or larger requests return null.
                if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
                    // A TARGET_FRAME value other than -1, or a null one, falls through to return
                    // null.
                    Long frame = options.get(VideoDecoder.TARGET_FRAME);
                    // Only requests without a specific frame use the stored video thumbnail
                    if (frame != null && frame.longValue() == -1L) {
                        ObjectKey key = new ObjectKey(uri);
                        Context context = (Context) this.source;
                        VideoThumbnailQuery query = new VideoThumbnailQuery(context.getContentResolver());
                        ArrayPool arrayPool = com.bumptech.glide.Glide.get(context).getArrayPool();
                        ArrayList list = new ArrayList(com.bumptech.glide.Glide.get(context).getRegistry().getImageHeaderParsers());
                        ThumbnailOpener opener = new ThumbnailOpener(list, query, arrayPool, context.getContentResolver());
                        return new LoadData(key, new ThumbnailFetcher(0, uri, opener));
                    }
                }
                return null;
            }
            default: {
                // The model itself is the cache key. Nothing here checks the "data:image" prefix,
                // so handles decides which strings arrive.
                ObjectKey key = new ObjectKey(obj);
                String text = obj.toString();
                return new LoadData(key, new ThumbnailFetcher(1, text, (DataDecoder) this.source));
            }
        }
    }

    @Override
    public final boolean handles(Object obj) {
        switch (this.mode) {
            case 0: {
                Uri uri = (Uri) obj;
                if (StorageUtils.isMediaUri(uri) && uri.getPathSegments().contains("video")) {
                    return true;
                }
                return false;
            }
            default:
                // Matches by prefix only: "data:image/png;base64,..." is accepted and
                // "data:text/plain,..." is not.
                return obj.toString().startsWith("data:image");
        }
    }

    public UriLoader(Context context) {
        this.mode = 0;
        // Only the application context is kept, not the one passed in.
        this.source = context.getApplicationContext();
    }
}
