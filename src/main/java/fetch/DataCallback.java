package fetch;

/**
 * Receives what a DataFetcher loaded, or why it failed.
 */
public interface DataCallback {
    void onDataReady(Object data);

    void onLoadFailed(Exception exception);
}
