/*
 * Serves local Uris by their scheme, turning each one into load data keyed on the Uri, with a
 * fetcher made by the factory.
 */
package model;

import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Serves file, android.resource and content Uris through the factory's fetcher.
 */
public final class LocalUriLoader implements ModelLoader {
    public final UriFetcherFactory factory;

    public LocalUriLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // Does not check the scheme itself, so callers rely on handles first.
        return new LoadData(new ObjectKey(uri), factory.buildFileDescriptor(uri));
    }

    @Override
    public boolean handles(Object model) {
        String scheme = ((Uri) model).getScheme();
        // File Uris under android_asset pass this check too.
        return "file".equals(scheme) || "android.resource".equals(scheme) || "content".equals(scheme);
    }
}
