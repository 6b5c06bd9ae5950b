package model;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Makes the fetcher for one asset path.
 */
public interface AssetFetcherFactory {
    DataFetcher buildAssetFileDescriptor(AssetManager assetManager, String path);
}
