package engine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The settings of one decode job that its generators read.
 */
public final class DecodeHelper {
    public final DiskCacheStrategy diskCacheStrategy;

    public DecodeHelper(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }
}
