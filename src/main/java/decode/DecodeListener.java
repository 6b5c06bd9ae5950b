package decode;

import android.graphics.Bitmap;

import pool.BitmapRecycler;

/**
 * Told by the decoder when it has read the bounds (onReset) and when the bitmap is decoded.
 */
public interface DecodeListener {
    void onReset();

    void onLoadComplete(Bitmap bitmap, BitmapRecycler recycler);
}
