package model;

import android.content.res.AssetManager;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Serves file:///android_asset/... Uris through the factory's fetcher.
 */
public final class AssetUriLoader implements ModelLoader {
    public final AssetManager assetManager;
    public final AssetFetcherFactory factory;

    public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // The asset path is what follows "file:///android_asset/".
        String path = uri.toString().substring("file:///android_asset/".length());
        // Keying on the Uri gives equal Uris the same cache key.
        return new LoadData(new ObjectKey(uri), factory.buildAssetFileDescriptor(assetManager, path));
    }

    @Override
    public boolean handles(Object model) {
        Uri uri = (Uri) model;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }
}
