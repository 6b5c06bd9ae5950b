/*
 * Opens a read-only file descriptor for a local Uri through the ContentResolver and passes it to
 * the callback during loadData. Every failure reaches the callback as a FileNotFoundException.
 */
package fetcher;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Opens a local Uri's AssetFileDescriptor through the resolver.
 */
public final class FileDescriptorFetcher implements DataFetcher {
    public final ContentResolver contentResolver;
    public final Uri uri;

    public FileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        try {
            // The "r" mode asks for read access only.
            AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
            // A provider can answer with null instead of throwing. Turning that into an exception
            // sends both kinds of failure down the same onLoadFailed path.
            if (descriptor == null) {
                throw new FileNotFoundException("No file descriptor for " + uri);
            }
            callback.onDataReady(descriptor);
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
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
        return AssetFileDescriptor.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
