package fetcher;

import android.content.res.AssetManager;

import java.io.IOException;

import fetch.DataCallback;
import fetch.DataFetcher;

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
    public void loadData(DataCallback callback) {
        try {
            callback.onDataReady(assetManager.openFd(path));
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public int getDataSource() {
        return LOCAL;
    }
}
