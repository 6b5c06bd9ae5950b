/*
 * Fetches a remote image as an InputStream by opening a URLConnection to the model's string form.
 * A single timeout bounds both connecting and reading. For HTTP connections the status is checked
 * before the stream is passed on. Every IOException, including a malformed URL, reaches the
 * callback through onLoadFailed.
 */
package fetcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;

/**
 * Opens the model's URL with the given connect and read timeout (ms) and hands on its stream. An
 * HTTP answer outside 2xx fails the load.
 */
public final class UrlFetcher implements DataFetcher {
    public final GlideUrl model;
    public final int timeout;

    public UrlFetcher(GlideUrl model, int timeout) {
        this.model = model;
        this.timeout = timeout;
    }

    @Override
    public void loadData(Priority priority, DataCallback callback) {
        try {
            URLConnection connection = new URL(model.toString()).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Connections that are not HTTP, such as file URLs, have no status code and go
            // straight to reading the stream.
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                // Integer division keeps only the status class. For example, 200 and 204 give 2
                // and pass, while 304 gives 3 and 404 gives 4, and those fail.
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
    public void cleanup() {
    }

    @Override
    public void cancel() {
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
