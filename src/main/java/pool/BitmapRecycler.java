package pool;

import android.graphics.Bitmap;

/**
 * Takes back bitmaps the decoder no longer needs. This one keeps none: it recycles them.
 */
public class BitmapRecycler {
    public void recycle(Bitmap bitmap) {
        bitmap.recycle();
    }
}
