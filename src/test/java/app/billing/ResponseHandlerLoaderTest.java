/*
 * Tests three roles ResponseHandler takes from its constructor arguments: a node stack, an owner
 * lock over a LockHolder, and a transcoder from bitmap to drawable built from Resources.
 */
package app.billing;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import bitmappool.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import lock.LockHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stack.StackNode;
import support.BitmapResource;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerLoaderTest {

    @Test
    public void pushOnlyAbsentNodes() {
        ResponseHandler stack = new ResponseHandler(null, 0);
        StackNode a = new StackNode();
        StackNode b = new StackNode();
        // Only the push onto an empty stack returns true. Pushing a again changes nothing: b stays
        // on top with a linked beneath it.
        assertTrue(stack.push(a));
        assertFalse(stack.push(b));
        assertFalse(stack.push(a));
        assertSame(b, stack.value);
        assertSame(a, b.next);
    }

    @Test
    public void ownerLock() {
        LockHolder lock = new LockHolder();
        ResponseHandler owner = new ResponseHandler(lock, 0);
        LockHolder x = new LockHolder();
        LockHolder y = new LockHolder();
        // The owner can acquire again, but a different holder is refused until the owner releases.
        assertTrue(owner.tryAcquire(x));
        assertTrue(owner.tryAcquire(x));
        assertFalse(owner.tryAcquire(y));
        // A release by a non-owner marks that holder released and leaves x as the owner.
        owner.release(y);
        assertTrue(y.released);
        assertSame(x, lock.owner);
        owner.release(x);
        assertTrue(owner.tryAcquire(y));
    }

    @Test
    public void transcodeToDrawable() {
        ResponseHandler transcoder = new ResponseHandler(RuntimeEnvironment.getApplication().getResources(), 0);
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Resource drawable = transcoder.transcode(new BitmapResource(bitmap, new BitmapPool()), null);
        assertSame(bitmap, ((BitmapDrawable) drawable.get()).getBitmap());
        // A null resource gives null, not an exception.
        assertNull(transcoder.transcode(null, null));
    }
}
