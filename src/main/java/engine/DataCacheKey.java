/*
 * Wraps a source key so the data cache gets a key of its own type, while the digest, hash and
 * equality all come from the wrapped key.
 */
package engine;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * The disk-cache key of a load's source data.
 */
public final class DataCacheKey implements Key {
    public final Key sourceKey;

    public DataCacheKey(Key sourceKey) {
        this.sourceKey = sourceKey;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only to another DataCacheKey, so it never equals the bare source key, even though
        // both hash alike.
        return o instanceof DataCacheKey && sourceKey.equals(((DataCacheKey) o).sourceKey);
    }

    @Override
    public int hashCode() {
        return sourceKey.hashCode();
    }
}
