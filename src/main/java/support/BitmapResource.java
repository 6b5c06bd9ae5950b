/*
 * Wraps a decoded bitmap as an image-loading Resource. Its size is the bitmap's allocation in
 * bytes, and recycle hands the bitmap to the BitmapRecycler.
 */
package support;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import pool.BitmapRecycler;

/**
 * A bitmap that goes back to its pool when recycled.
 */
public final class BitmapResource implements Resource {
    public final Bitmap bitmap;
    public final BitmapRecycler bitmapPool;

    public BitmapResource(Bitmap bitmap, BitmapRecycler bitmapPool) {
        this.bitmap = bitmap;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public int getSize() {
        // The allocation size can be larger than the pixel data when the bitmap reuses a bigger
        // buffer.
        return bitmap.getAllocationByteCount();
    }

    @Override
    public Class getResourceClass() {
        return Bitmap.class;
    }

    @Override
    public Object get() {
        return bitmap;
    }

    @Override
    public void recycle() {
        bitmapPool.recycle(bitmap);
    }
}
