/*
 * Holds a response's status and a case-insensitive copy of its headers, and parses Cache-Control
 * only the first time it is asked for.
 */
package http;

import java.util.Map;
import java.util.TreeMap;

/**
 * An HTTP response's code and headers (names in any case).
 */
public final class Response {
    public final int code;
    public final TreeMap headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    private CacheControl cacheControl;

    public Response(int code, Map headers) {
        this.code = code;
        this.headers.putAll(headers);
    }

    public String header(String name) {
        // Any case of the name matches; an absent header gives null.
        return (String) headers.get(name);
    }

    public CacheControl cacheControl() {
        // The parse is cached, so header changes made after the first call are not reflected.
        if (cacheControl == null) {
            cacheControl = CacheControl.parse(headers);
        }
        return cacheControl;
    }
}
