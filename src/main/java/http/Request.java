package http;

import java.util.Map;
import java.util.TreeMap;

/**
 * An HTTP request's headers (names in any case); cacheControl is parsed from them when first needed.
 */
public final class Request {
    public final TreeMap headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    public CacheControl cacheControl;

    public Request(Map headers) {
        this.headers.putAll(headers);
    }
}
