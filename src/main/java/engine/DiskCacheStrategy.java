package engine;

import fetch.DataFetcher;

/**
 * Which fetched data is written to the disk cache: with AUTOMATIC only remote data, with NONE none.
 */
public final class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(false);
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy(true);
    public final boolean cacheRemote;

    public DiskCacheStrategy(boolean cacheRemote) {
        this.cacheRemote = cacheRemote;
    }

    public boolean isDataCacheable(int dataSource) {
        return cacheRemote && dataSource == DataFetcher.REMOTE;
    }
}
