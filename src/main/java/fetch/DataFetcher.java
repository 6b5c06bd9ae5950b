package fetch;

/**
 * Loads one piece of data and hands it to the callback. getDataSource tells where it comes from.
 */
public interface DataFetcher {
    int LOCAL = 0;
    int REMOTE = 1;

    void loadData(DataCallback callback);

    int getDataSource();
}
