/*
 * Tests ViewHostWrapper in three roles: a WriteLock pool, a big-endian reader over a ByteBuffer,
 * and a waiter on a monitor object.
 */
package app.billing;

import static org.junit.Assert.*;

import diskcache.WriteLock;
import http.Monitor;
import java.nio.*;
import java.util.ArrayDeque;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import support.EndOfFileException;

@RunWith(RobolectricTestRunner.class)
public class ViewHostWrapperLoaderTest {

    @Test
    public void writeLockPoolNeverGivesNullAndKeepsTen() {
        ViewHostWrapper pool = new ViewHostWrapper(8);
        // obtain on an empty pool still creates a lock. Of twelve locks released, the deque keeps
        // ten, and the first one released is the first that obtain hands back.
        assertNotNull(pool.obtain());
        WriteLock first = new WriteLock();
        for (int i = 0; i < 12; i++) pool.release(i == 0 ? first : new WriteLock());
        assertEquals(10, ((ArrayDeque) pool.host).size());
        assertSame(first, pool.obtain());
    }

    @Test
    public void bigEndianReader() throws Exception {
        // The buffer is set to little-endian, yet 0x12 0x34 reads as 0x1234, so the reader applies
        // big-endian order itself.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{(byte) 0xFF, 0x12, 0x34, 1, 2}).order(ByteOrder.LITTLE_ENDIAN);
        ViewHostWrapper reader = new ViewHostWrapper(buffer);
        assertEquals(255, reader.getUInt8());
        assertEquals(0x1234, reader.getUInt16());
        // With two bytes left, skip(10) moves past both and returns 2; the next read then throws
        // EndOfFileException.
        assertEquals(2, reader.skip(10));
        assertThrows(EndOfFileException.class, reader::getUInt8);
    }

    @Test
    public void awaitLockWaitsForTheHolder() throws Exception {
        Monitor monitor = new Monitor();
        CountDownLatch held = new CountDownLatch(1);
        boolean[] done = {false};
        // The helper holds the monitor for 200 ms and sets done before it lets go. Waiting on held
        // first makes sure it owns the monitor, so awaitLock can return only after done is set.
        new Thread(() -> {
            synchronized (monitor) {
                held.countDown();
                try { Thread.sleep(200); } catch (InterruptedException ignored) { }
                done[0] = true;
            }
        }).start();
        held.await();
        new ViewHostWrapper((Object) monitor).awaitLock();
        assertTrue(done[0]);
    }
}
