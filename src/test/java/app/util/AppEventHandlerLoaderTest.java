/*
 * Exercises three uses of AppEventHandler: a keyed table of write locks that counts interested
 * threads, decode callbacks that set a stream's mark limit and recycle a bitmap once a read error
 * has been captured, and a context constructor that moves a database file from the cache directory
 * to the database path.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import app.billing.ViewHostWrapper;
import decode.BufferedStream;
import diskcache.WriteLock;
import java.io.*;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pool.*;
import streams.ErrorCapturingStream;

@RunWith(RobolectricTestRunner.class)
public class AppEventHandlerLoaderTest {

    @Test
    public void releaseLockCountsDownThenPoolsAndUnlocks() {
        AppEventHandler locks = new AppEventHandler();
        HashMap map = (HashMap) locks.state;
        WriteLock lock = ((ViewHostWrapper) locks.owner).obtain();
        // With two interested threads and the lock held twice, the first release only counts down
        // and keeps the entry; the second removes it, fully unlocks and returns the lock to the
        // owner's pool, so obtain hands back the same object.
        lock.interestedThreads = 2;
        lock.lock.lock();
        lock.lock.lock();
        map.put("k", lock);
        locks.releaseLock("k");
        assertSame(lock, map.get("k"));
        locks.releaseLock("k");
        assertFalse(map.containsKey("k"));
        assertFalse(((ReentrantLock) lock.lock).isHeldByCurrentThread());
        assertSame(lock, ((ViewHostWrapper) locks.owner).obtain());
        // A fresh lock counts no interested threads, so releasing it is rejected with
        // IllegalStateException.
        map.put("idle", new WriteLock());
        assertThrows(IllegalStateException.class, () -> locks.releaseLock("idle"));
    }

    @Test
    public void decodeCallbacks() {
        BufferedStream stream = new BufferedStream(new ByteArrayInputStream(new byte[4]), new ArrayPool());
        ErrorCapturingStream errors = new ErrorCapturingStream(new InputStream() {
            public int read() throws IOException { throw new IOException("broken"); }
        });
        AppEventHandler callbacks = new AppEventHandler(stream, errors);
        callbacks.onReset();
        assertEquals(65536, stream.markLimit);
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        callbacks.onLoadComplete(bitmap, new BitmapRecycler());
        assertFalse(bitmap.isRecycled());
        // Reading through the throwing stream stores its IOException in errors.error. The next
        // completion rethrows that same exception and the bitmap ends up recycled, while the
        // earlier call with no error left it intact.
        errors.read();
        IOException thrown = assertThrows(IOException.class, () -> callbacks.onLoadComplete(bitmap, new BitmapRecycler()));
        assertSame(errors.error, thrown);
        assertTrue(bitmap.isRecycled());
    }

    @Test
    public void contextConstructorMovesTheOldDatabase() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File old = new File(ctx.getCacheDir(), "saved_wallpaper_images.db");
        assertTrue(old.createNewFile());
        new AppEventHandler(ctx);
        assertFalse(old.exists());
        assertTrue(ctx.getDatabasePath("saved_wallpaper_images.db").exists());
    }
}
