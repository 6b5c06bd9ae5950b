/*
 * Exercises the roles BillingHolder takes from its constructor argument: with 7 a transcoder
 * registry, with 5 a recycling pool, with an ArrayPool a stream-to-file encoder, and with a stream
 * plus pool a rewinder. The tests seed or inspect the raw target field directly, and the encoder
 * and rewinder tests check that the pooled byte array ends up back in the ArrayPool.
 */
package app.billing;

import static org.junit.Assert.*;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import decode.BufferedStream;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pool.ArrayPool;
import recycle.RecycledEntry;
import transcode.*;

@RunWith(RobolectricTestRunner.class)
public class BillingHolderLoaderTest {

    @Test
    public void kind7TranscoderLookup() {
        BillingHolder registry = new BillingHolder(7);
        ResourceTranscoder a = (r, o) -> r;
        ResourceTranscoder b = (r, o) -> null;
        ((ArrayList) registry.target).add(new TranscoderEntry(Integer.class, Long.class, a));
        ((ArrayList) registry.target).add(new TranscoderEntry(Object.class, Number.class, b));
        // Integer to Number comes back as the unit transcoder, not b, even though b's
        // Object-to-Number entry would also fit, so that case is answered before the entries are
        // searched.
        assertSame(UnitTranscoder.get(), registry.getTranscoder(Integer.class, Number.class));
        assertSame(a, registry.getTranscoder(Integer.class, Long.class));
        // No entry is exactly String to Number, so the lookup falls to b, whose source class
        // Object accepts String.
        assertSame(b, registry.getTranscoder(String.class, Number.class));
        // No entry reaches Integer from String: getTranscoder throws, while getTranscodeClasses
        // only returns an empty list.
        assertThrows(IllegalArgumentException.class, () -> registry.getTranscoder(String.class, Integer.class));
        assertEquals(Arrays.asList(Long.class), registry.getTranscodeClasses(Integer.class, Long.class));
        assertTrue(registry.getTranscodeClasses(String.class, Integer.class).isEmpty());
    }

    @Test
    public void kind5RecycleClearsBothSlots() {
        BillingHolder pool = new BillingHolder(5);
        RecycledEntry entry = new RecycledEntry();
        // Both slots are filled so the test can see recycle clear them before the entry is pushed
        // onto the deque in target.
        entry.first = entry.second = "x";
        pool.recycle(entry);
        assertNull(entry.first);
        assertNull(entry.second);
        assertSame(entry, ((ArrayDeque) pool.target).peek());
    }

    @Test
    public void encodeCopiesThroughThePooledBufferAndReturnsIt() throws Exception {
        ArrayPool pool = new ArrayPool();
        byte[] buffer = new byte[65536];
        pool.put(buffer);
        BillingHolder encoder = new BillingHolder((Object) pool);
        // The 70000-byte input is bigger than the 65536-byte pooled buffer, so the copy has to
        // pass through the buffer more than once.
        byte[] bytes = new byte[70000];
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File out = new File(dir, "copy.bin");
        assertTrue(encoder.encode(new ByteArrayInputStream(bytes), out, new Options()));
        assertArrayEquals(bytes, Files.readAllBytes(out.toPath()));
        // Getting back the same array shows encode returned the buffer to the pool when it
        // finished.
        assertSame(buffer, pool.get(byte[].class, 65536));
        pool.put(buffer);
        // Writing under a missing directory makes encode return false, and the buffer is still
        // returned to the pool.
        assertFalse(encoder.encode(new ByteArrayInputStream(bytes), new File(dir, "no/copy.bin"), new Options()));
        assertSame(buffer, pool.get(byte[].class, 65536));
    }

    @Test
    public void rewindAndGetResetsAndCleanupReleases() throws Exception {
        ArrayPool pool = new ArrayPool();
        byte[] bytes = new byte[100000];
        // The leading 7 marks the first byte, so the test can see that a rewind starts reading
        // from the beginning again.
        bytes[0] = 7;
        BillingHolder rewinder = new BillingHolder(new ByteArrayInputStream(bytes), pool);
        InputStream stream = (InputStream) rewinder.rewindAndGet();
        int n = 0;
        while (stream.read() != -1) n++;
        assertEquals(100000, n);
        // A second rewindAndGet returns the same stream object, reset so that the next read gives
        // the first byte.
        assertSame(stream, rewinder.rewindAndGet());
        assertEquals(7, stream.read());
        byte[] buffer = ((BufferedStream) stream).buffer;
        // cleanup hands the stream's internal buffer back to the pool, where a 100000-byte request
        // finds it.
        rewinder.cleanup();
        assertSame(buffer, pool.get(byte[].class, 100000));
    }
}
