/*
 * Turns GlideUrl models into load data backed by a UrlFetcher. The timeout is read from options.
 * When a handler is given, its ModelCache deduplicates equal URLs so repeated requests share the
 * first GlideUrl instance.
 */
package app.loader;

import java.util.ArrayDeque;

import app.billing.ResponseHandler;
import fetcher.UrlFetcher;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import model.ModelCache;
import model.ModelKey;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

public final class ImageLoaderAdapter implements ModelLoader {
    /**
     * Defaults to 2500 when unset. As a memory option it is not part of Glide's cache keys.
     */
    public static final Option TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final ResponseHandler cache;

    public ImageLoaderAdapter(ResponseHandler handler) {
        this.cache = handler;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int width, int height, Options options) {
        GlideUrl model = (GlideUrl) obj;
        ResponseHandler handler = this.cache;
        if (handler != null) {
            // The lookup key comes from the shared pool and is returned to it right after get. A
            // separately obtained key is used for put, so the stored key is never the one just
            // recycled.
            ModelKey key = ModelKey.obtain(model);
            Object cachedObj = ((ModelCache) handler.value).get(key);
            ArrayDeque keyPool = ModelKey.POOL;
            synchronized (keyPool) {
                keyPool.offer(key);
            }
            GlideUrl cached = (GlideUrl) cachedObj;
            if (cached == null) {
                ((ModelCache) handler.value).put(ModelKey.obtain(model), model);
            } else {
                model = cached;
            }
        }
        int timeout = (Integer) options.get(TIMEOUT);
        return new LoadData(model, new UrlFetcher(model, timeout));
    }

    @Override
    public final boolean handles(Object obj) {
        GlideUrl model = (GlideUrl) obj;
        return true;
    }
}
