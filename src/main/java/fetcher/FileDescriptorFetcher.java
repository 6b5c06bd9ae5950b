package fetcher;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;

import fetch.DataCallback;
import fetch.DataFetcher;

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
    public void loadData(DataCallback callback) {
        try {
            AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
            if (descriptor == null) {
                throw new FileNotFoundException("No file descriptor for " + uri);
            }
            callback.onDataReady(descriptor);
        } catch (FileNotFoundException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public int getDataSource() {
        return LOCAL;
    }
}
