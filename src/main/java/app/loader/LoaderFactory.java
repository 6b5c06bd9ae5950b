/*
 * Produces ModelLoaders, with kind choosing which one build returns. Kind 0 gives a
 * video-thumbnail UriLoader over a Context, kind 1 an AssetUriLoader that uses this factory for
 * asset descriptors, and kind 2 a data-URI UriLoader over a DataDecoder. Kind 3 gives a
 * ResourceLoader wired to the registry's Uri to AssetFileDescriptor loader. Any other kind gives a
 * LocalUriLoader that calls back here for file descriptors.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import billing.DataDecoder;
import fetcher.AssetFileDescriptorFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import fetcher.FileDescriptorFetcher;
import model.AssetFetcherFactory;
import model.AssetUriLoader;
import model.LoaderRegistry;
import model.LocalUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import model.ModelLoaderFactory;
import model.ResourceLoader;
import model.UriFetcherFactory;

public final class LoaderFactory implements ModelLoaderFactory, AssetFetcherFactory, UriFetcherFactory {
    public final int kind;
    public final Object value;

    public LoaderFactory() {
        this.kind = 2;
        // The no-argument form is kind 2, holding a DataDecoder built with argument 15.
        this.value = new DataDecoder(15);
    }

    @Override
    public final ModelLoader build(LoaderRegistry registry) {
        switch (this.kind) {
            case 0:
                return new UriLoader((Context) this.value);
            case 1:
                return new AssetUriLoader((AssetManager) this.value, this);
            case 2:
                return new UriLoader((DataDecoder) this.value);
            case 3:
                return new ResourceLoader((Resources) this.value, registry.build(Uri.class, AssetFileDescriptor.class));
            default:
                return new LocalUriLoader(this);
        }
    }

    @Override
    public DataFetcher buildAssetFileDescriptor(AssetManager assetManager, String path) {
        // value is not used; the fetcher opens the given path in the passed AssetManager.
        return new AssetFileDescriptorFetcher(assetManager, path);
    }

    @Override
    public DataFetcher buildFileDescriptor(Uri uri) {
        // value must be a ContentResolver when this is called.
        return new FileDescriptorFetcher((ContentResolver) this.value, uri);
    }

    /**
     * value must suit kind, or build's cast fails: kind 0 needs a Context, 1 an AssetManager, 2 a
     * DataDecoder and 3 Resources.
     */
    public LoaderFactory(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
