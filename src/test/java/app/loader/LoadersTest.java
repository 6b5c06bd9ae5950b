/*
 * Tests the URI, string, data-URL and GlideUrl model loaders, and LoaderFactory, whose constructor
 * arguments choose the loader that build returns. Each test asks a loader whether it handles a
 * model and, when it does, checks the load data it builds: the source key, the fetcher type, or a
 * field the fetcher keeps.
 */
package app.loader;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import app.billing.ResponseHandler;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;
import fetcher.*;
import java.io.File;
import java.io.InputStream;
import model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void imageThumbnailsOnlyForSmallSizes() {
        ContentUriLoader loader = new ContentUriLoader(ctx);
        Uri image = Uri.parse("content://media/external/images/media/7");
        assertTrue(loader.handles(image));
        assertFalse(loader.handles(Uri.parse("content://media/external/video/media/7")));
        // 512 by 384 gets load data keyed by the URI, but 513 by 384 gets null, so at that height
        // 512 is the widest size served.
        assertEquals(new ObjectKey(image), loader.buildLoadData(image, 512, 384, null).sourceKey);
        assertNull(loader.buildLoadData(image, 513, 384, null));
    }

    @Test
    public void stringsBecomeUrisForTheWrappedLoader() {
        ContentUriLoader loader = new ContentUriLoader(new LocalUriLoader(new LoaderFactory(ctx.getContentResolver(), 4)));
        // A string path becomes a file URI for the wrapped loader, while an empty string and an
        // http URL both give null.
        assertEquals(new ObjectKey(Uri.fromFile(new File("/a.jpg"))), loader.buildLoadData("/a.jpg", 1, 1, null).sourceKey);
        assertNull(loader.buildLoadData("", 1, 1, null));
        assertNull(loader.buildLoadData("http://h/a.jpg", 1, 1, null));
    }

    @Test
    public void videoThumbnailsOnlyForTheDefaultFrame() {
        UriLoader loader = new UriLoader(ctx);
        Uri video = Uri.parse("content://media/external/video/media/3");
        assertTrue(loader.handles(video));
        assertNotNull(loader.buildLoadData(video, 100, 100, new Options()));
        // Empty Options get load data, but setting TARGET_FRAME to 5 makes the loader decline.
        assertNull(loader.buildLoadData(video, 100, 100, new Options().set(VideoDecoder.TARGET_FRAME, 5L)));
    }

    @Test
    public void dataUrlsAreDecoded() throws Exception {
        // The no-argument factory builds the data-URL loader and is given no registry here.
        ModelLoader loader = new LoaderFactory().build(null);
        String url = "data:image/png;base64,AAEC";
        assertTrue(loader.handles(url));
        assertFalse(loader.handles("http://h/a.png"));
        InputStream[] got = new InputStream[1];
        loader.buildLoadData(url, 1, 1, null).fetcher.loadData(Priority.NORMAL, new DataCallback() {
            public void onDataReady(Object data) { got[0] = (InputStream) data; }
            public void onLoadFailed(Exception e) { }
        });
        byte[] bytes = new byte[4];
        // A four-byte buffer reads back only the three decoded bytes, and the third of them is 2.
        assertEquals(3, got[0].read(bytes));
        assertEquals(2, bytes[2]);
    }

    @Test
    public void equalUrlsShareTheCachedModel() {
        ImageLoaderAdapter adapter = new ImageLoaderAdapter(new ResponseHandler(13));
        GlideUrl first = new GlideUrl("http://h/a.png");
        adapter.buildLoadData(first, 1, 1, new Options());
        LoadData data = adapter.buildLoadData(new GlideUrl("http://h/a.png"), 1, 1, new Options());
        // ResponseHandler(13) serves as the model cache, so a second, equal GlideUrl resolves to
        // the first instance, and the fetcher gets 2500 as its timeout.
        assertSame(first, ((UrlFetcher) data.fetcher).model);
        assertEquals(2500, ((UrlFetcher) data.fetcher).timeout);
    }

    @Test
    public void factoryBuildsEachKind() {
        LoaderRegistry registry = new LoaderRegistry().append(Uri.class, AssetFileDescriptor.class, new LoaderFactory(ctx.getContentResolver(), 4));
        assertEquals(0, ((UriLoader) new LoaderFactory(ctx, 0).build(registry)).mode);
        Uri asset = Uri.parse("file:///android_asset/dir/a.png");
        LoadData data = new LoaderFactory(ctx.getAssets(), 1).build(registry).buildLoadData(asset, 1, 1, null);
        assertEquals("dir/a.png", ((AssetFileDescriptorFetcher) data.fetcher).path);
        data = new LoaderFactory(ctx.getResources(), 3).build(registry).buildLoadData(android.R.drawable.btn_default, 1, 1, null);
        assertEquals(Uri.parse("android.resource://android/drawable/btn_default"), ((FileDescriptorFetcher) data.fetcher).uri);
    }
}
