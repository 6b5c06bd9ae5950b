/*
 * Supplies image data to the loader as an InputStream, chosen by kind: kind 0 opens a stored media
 * thumbnail, and every other kind decodes a data URL. The result or the failure is handed to the
 * callback on the calling thread, inside loadData. cleanup and cancel do nothing.
 */
package thumbnail;

import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.InputStream;

import billing.DataDecoder;

/**
 * Kind 0 streams the stored thumbnail of a media Uri (source) through the ThumbnailOpener (helper).
 * Kind 1 decodes a data URL (source) with the DataDecoder (helper).
 */
public final class ThumbnailFetcher implements DataFetcher {
    public final int kind;
    public final Object source;
    public final Object helper;

    public ThumbnailFetcher(int kind, Object source, Object helper) {
        this.kind = kind;
        this.source = source;
        this.helper = helper;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        // Any kind other than 0 falls through to default, so kind 1 and any unknown kind both take
        // the data URL branch.
        switch (kind) {
            case 0:
                try {
                    // The opener throws FileNotFoundException when no path is found or the file is
                    // missing, and that becomes onLoadFailed.
                    callback.onDataReady(((ThumbnailOpener) helper).open((Uri) source));
                } catch (FileNotFoundException e) {
                    callback.onLoadFailed(e);
                }
                return;
            default:
                try {
                    // Only IllegalArgumentException becomes a load failure; any other exception
                    // from decode propagates to the caller.
                    callback.onDataReady(((DataDecoder) helper).decode((String) source));
                } catch (IllegalArgumentException e) {
                    callback.onLoadFailed(e);
                }
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
