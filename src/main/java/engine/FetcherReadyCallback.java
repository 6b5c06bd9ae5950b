/*
 * Lets the generators report back to the decode job once a fetch succeeds or fails, or ask for the
 * job to run again.
 */
package engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * The decode job as its generators see it.
 */
public interface FetcherReadyCallback {
    /**
     * Carries the fetched data with the fetcher and its source, and the key that was tried.
     */
    void onDataFetcherReady(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key attemptedKey);

    void onDataFetcherFailed(Key attemptedKey, Exception exception, DataFetcher fetcher, DataSource dataSource);

    void reschedule();
}
