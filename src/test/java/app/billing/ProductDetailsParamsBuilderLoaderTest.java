/*
 * Tests ProductDetailsParamsBuilder in its HTTP-cache rule, pending-post queue, data-callback and
 * bitmap-drawable encoder roles, together with the SourceGenerator it reports to. The cacheable
 * helper builds a Response with at most one header and a Request carrying a Cache-Control header,
 * then calls the static isCacheable rule. The SourceGenerator test uses the local Job, which
 * records which callback fired, so each load can be checked for being cached, passed on or failed.
 */
package app.billing;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import app.resource.SimpleResource;
import billing.DataDecoder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.signature.ObjectKey;
import bitmappool.BitmapPool;
import engine.*;
import events.PendingPost;
import fetcher.UrlFetcher;
import http.*;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import load.*;
import model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import support.BitmapResource;
import thumbnail.ThumbnailFetcher;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsParamsBuilderLoaderTest {
    static boolean cacheable(int code, String name, String value, String request) {
        // A null name gives an empty header map. The request header is always set, and a null
        // request value becomes the text "null" through concatenation, so it holds no directive.
        Map res = name == null ? new HashMap() : Collections.singletonMap(name, value);
        return ProductDetailsParamsBuilder.isCacheable(new Response(code, res), new Request(Collections.singletonMap("Cache-Control", "" + request)));
    }

    @Test
    public void isCacheableRule() {
        // A 404 with no headers is cacheable, a 500 is not, and a 302 or 307 passes only when it
        // has max-age or Expires; the lowercase cache-control name is accepted too.
        assertTrue(cacheable(404, null, null, null));
        assertFalse(cacheable(500, null, null, null));
        assertFalse(cacheable(302, null, null, null));
        assertTrue(cacheable(302, "cache-control", "max-age=60", null));
        assertTrue(cacheable(307, "Expires", "Thu, 01 Jan 2099 00:00:00 GMT", null));
        // no-store on either the response or the request blocks caching.
        assertFalse(cacheable(200, "Cache-Control", "no-store", null));
        assertFalse(cacheable(200, null, null, "no-store"));
        Request request = new Request(Collections.singletonMap("Cache-Control", "no-store"));
        // Once cacheControl is set on the request, a new CacheControl overrides the raw no-store
        // header, so the rule reads that field rather than the header.
        request.cacheControl = new CacheControl();
        assertTrue(ProductDetailsParamsBuilder.isCacheable(new Response(200, new HashMap()), request));
    }

    @Test
    public void pendingPostQueue() throws Exception {
        ProductDetailsParamsBuilder queue = new ProductDetailsParamsBuilder(false);
        PendingPost a = new PendingPost();
        PendingPost b = new PendingPost();
        // append adds at the tail and poll and take remove from the head, so a comes out before b.
        queue.append(a);
        queue.append(b);
        assertSame(a, queue.poll());
        assertSame(b, queue.take());
        long start = System.currentTimeMillis();
        // take on an empty queue waits and then returns null; the 900 ms floor shows that it waits
        // close to a second first.
        assertNull(queue.take());
        assertTrue(System.currentTimeMillis() - start >= 900);
        // A head set by hand, without going through append, leaves the queue in a state that
        // append rejects with IllegalStateException.
        queue.head = a;
        assertThrows(IllegalStateException.class, () -> queue.append(b));
    }

    /**
     * Stands in for the job SourceGenerator reports to, and keeps the last ready data, the last
     * failure and whether reschedule was called.
     */
    static final class Job implements FetcherReadyCallback {
        Object ready;
        Exception failed;
        boolean rescheduled;
        public void onDataFetcherReady(Key k, Object data, DataFetcher f, DataSource s, Key attempted) { ready = data; }
        public void onDataFetcherFailed(Key k, Exception e, DataFetcher f, DataSource s) { failed = e; }
        public void reschedule() { rescheduled = true; }
    }

    @Test
    public void dataCallbackCachesRemoteDataAndPassesOnTheRest() throws Exception {
        Job job = new Job();
        // Under AUTOMATIC, the remote load below is cached and not handed to the job, so its
        // stream shows up in dataToCache and the job is rescheduled.
        SourceGenerator generator = new SourceGenerator(new DecodeHelper(DiskCacheStrategy.AUTOMATIC), job);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "remote.bin");
        Files.write(file.toPath(), new byte[]{9});
        // A file: URI inside the GlideUrl lets UrlFetcher read a local one-byte file; 2500 is
        // passed as the timeout.
        LoadData remote = new LoadData(new GlideUrl("r"), new UrlFetcher(new GlideUrl(file.toURI().toString()), 2500));
        generator.startNext(remote);
        assertEquals(9, ((InputStream) generator.dataToCache).read());
        assertTrue(job.rescheduled);
        DataDecoder decoder = new DataDecoder(15);
        // The data-URL thumbnail load is not cached: it goes straight to the job's
        // onDataFetcherReady, and its first byte reads as 0.
        generator.startNext(new LoadData(new ObjectKey("l"), new ThumbnailFetcher(1, "data:image/png;base64,AAEC", decoder)));
        assertEquals(0, ((InputStream) job.ready).read());
        // A callback built around the earlier remote load data delivers "stale", and the generator
        // does not pass it to the job.
        new ProductDetailsParamsBuilder(remote, generator, false).onDataReady("stale");
        assertNotEquals("stale", job.ready);
        // Without the ;base64 marker the data URL is rejected, and the job gets an
        // IllegalArgumentException through onDataFetcherFailed.
        generator.startNext(new LoadData(new ObjectKey("bad"), new ThumbnailFetcher(1, "data:image/png,AAEC", decoder)));
        assertTrue(job.failed instanceof IllegalArgumentException);
    }

    @Test
    public void bitmapDrawableEncoder() {
        Object[] encoded = new Object[1];
        // The inner encoder records what it receives and reports strategy 2, so the test can see
        // what the outer encoder passes through.
        ResourceEncoder inner = new ResourceEncoder() {
            public boolean encode(Object data, File file, Options options) { encoded[0] = data; return true; }
            public int getEncodeStrategy(Options options) { return 2; }
        };
        ProductDetailsParamsBuilder encoder = new ProductDetailsParamsBuilder(new BitmapPool(), inner, false);
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        BitmapDrawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
        assertTrue(encoder.encode(new SimpleResource(drawable), new File("x"), new Options()));
        // The drawable's bitmap reaches the inner encoder wrapped in a BitmapResource, and the
        // inner encoder's strategy is returned unchanged.
        assertSame(bitmap, ((BitmapResource) encoded[0]).bitmap);
        assertEquals(2, encoder.getEncodeStrategy(new Options()));
    }
}
