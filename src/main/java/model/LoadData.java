package model;

import fetch.DataFetcher;
import load.Key;

/**
 * What a ModelLoader builds: the key of the data and the fetcher that loads it.
 */
public final class LoadData {
    public final Key sourceKey;
    public final DataFetcher fetcher;

    public LoadData(Key sourceKey, DataFetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
