/*
 * Fetches a packaged asset by opening its file descriptor through the AssetManager. The load runs
 * inside the loadData call, so the callback hears of it before loadData returns, and the data is
 * always of local origin.
 */
package fetcher;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Opens an asset's AssetFileDescriptor.
 */
public final class AssetFileDescriptorFetcher implements DataFetcher {
    public final AssetManager assetManager;
    public final String path;

    public AssetFileDescriptorFetcher(AssetManager assetManager, String path) {
        this.assetManager = assetManager;
        this.path = path;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        try {
            // An asset that cannot be opened as a descriptor makes openFd throw an IOException,
            // which goes to onLoadFailed.
            callback.onDataReady(assetManager.openFd(path));
        } catch (IOException e) {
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
