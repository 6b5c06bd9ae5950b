package engine;

import fetch.DataFetcher;
import load.Key;

/**
 * The decode job as its generators see it.
 */
public interface FetcherReadyCallback {
    void onDataFetcherReady(Key sourceKey, Object data, DataFetcher fetcher, int dataSource, Key attemptedKey);

    void onDataFetcherFailed(Key attemptedKey, Exception exception, DataFetcher fetcher, int dataSource);

    void reschedule();
}
