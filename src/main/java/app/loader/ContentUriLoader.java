/*
 * Builds Glide load data in one of two modes chosen by the constructor. Mode 0 is built from a
 * Context and accepts media Uris with no "video" path segment. For explicitly sized requests no
 * larger than 512×384, it builds a ThumbnailFetcher that opens the image thumbnail through the
 * content resolver, using Glide's array pool and image header parsers. Mode 1 is built from
 * another ModelLoader. It converts a string into a Uri and delegates to that loader when the
 * loader handles it.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import thumbnail.ImageThumbnailQuery;
import thumbnail.ThumbnailFetcher;
import thumbnail.ThumbnailOpener;
import storage.StorageUtils;

public final class ContentUriLoader implements ModelLoader {
    public final int mode;
    public final Object source;

    public ContentUriLoader(Context context) {
        this.mode = 0;
        // Only the application context is kept, so the loader does not hold the caller's context.
        this.source = context.getApplicationContext();
    }

    @Override
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        switch (this.mode) {
            case 0: {
                Uri uri = (Uri) obj;
                // Stays null for unsized requests, where Integer.MIN_VALUE is Glide's
                // original-size marker, and for oversized ones. For example, 256×256 is served,
                // while 600×300 returns null.
                LoadData loadData = null;
                // Only small, explicitly sized requests are served from the thumbnail store
                if (!(width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384)) {
                    ObjectKey key = new ObjectKey(uri);
                    Context context = (Context) this.source;
                    ImageThumbnailQuery query = new ImageThumbnailQuery(context.getContentResolver());
                    ArrayPool arrayPool = com.bumptech.glide.Glide.get(context).getArrayPool();
                    ArrayList list = new ArrayList(com.bumptech.glide.Glide.get(context).getRegistry().getImageHeaderParsers());
                    ThumbnailOpener opener = new ThumbnailOpener(list, query, arrayPool, context.getContentResolver());
                    loadData = new LoadData(key, new ThumbnailFetcher(0, uri, opener));
                }
                return loadData;
            }
            default: {
                String uriString = (String) obj;
                LoadData loadData = null;
                Uri uri;
                // Null or empty strings give no Uri, and a leading '/' is read as an absolute file
                // path. Any other string is parsed; if it has no scheme, such as "photos/a.jpg",
                // it is treated as a file path.
                if (TextUtils.isEmpty(uriString)) {
                    uri = null;
                } else if (uriString.charAt(0) == '/') {
                    uri = Uri.fromFile(new File(uriString));
                } else {
                    uri = Uri.parse(uriString);
                    if (uri.getScheme() == null) {
                        uri = Uri.fromFile(new File(uriString));
                    }
                }
                // Returns null when no Uri results or the wrapped loader declines it.
                if (uri != null) {
                    ModelLoader uriLoader = (ModelLoader) this.source;
                    if (uriLoader.handles(uri)) {
                        loadData = uriLoader.buildLoadData(uri, width, height, options);
                    }
                }
                return loadData;
            }
        }
    }

    @Override
    public final boolean handles(Object obj) {
        switch (this.mode) {
            case 0: {
                Uri uri = (Uri) obj;
                return StorageUtils.isMediaUri(uri) && !uri.getPathSegments().contains("video");
            }
            default:
                // Mode 1 accepts every string and leaves the real decision to the delegate inside
                // buildLoadData.
                return true;
        }
    }

    public ContentUriLoader(ModelLoader uriLoader) {
        this.mode = 1;
        this.source = uriLoader;
    }
}
