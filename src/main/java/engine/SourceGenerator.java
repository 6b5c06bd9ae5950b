package engine;

import app.billing.ProductDetailsParamsBuilder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.model.ModelLoader.LoadData;

/**
 * Fetches a load's source data. The result comes back through a ProductDetailsParamsBuilder
 * holding the load and this generator; data to cache waits in dataToCache.
 */
public final class SourceGenerator {
    public final DecodeHelper helper;
    public final FetcherReadyCallback callback;
    public LoadData loadingData;
    public DataCacheKey originalKey;
    public Object dataToCache;

    public SourceGenerator(DecodeHelper helper, FetcherReadyCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    public void startNext(LoadData loadData) {
        loadingData = loadData;
        originalKey = new DataCacheKey(loadData.sourceKey);
        loadData.fetcher.loadData(Priority.NORMAL, new ProductDetailsParamsBuilder(loadData, this, false));
    }
}
