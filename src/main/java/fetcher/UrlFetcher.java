package fetcher;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import fetch.DataCallback;
import fetch.DataFetcher;
import model.UrlModel;

/**
 * Opens the model's URL with the given connect and read timeout (ms) and hands on its stream. An
 * HTTP answer outside 2xx fails the load.
 */
public final class UrlFetcher implements DataFetcher {
    public final UrlModel model;
    public final int timeout;

    public UrlFetcher(UrlModel model, int timeout) {
        this.model = model;
        this.timeout = timeout;
    }

    @Override
    public void loadData(DataCallback callback) {
        try {
            URLConnection connection = new URL(model.url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("Http request failed: " + code);
                }
            }
            callback.onDataReady(connection.getInputStream());
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public int getDataSource() {
        return REMOTE;
    }
}
