/*
 * Parses a Cache-Control header value into flags and a max-age in seconds. Directives are split on
 * commas, trimmed and lower-cased, and unknown ones are ignored.
 */
package http;

import java.util.Map;

/**
 * The Cache-Control directives of a request or response. maxAgeSeconds is -1 when not given.
 */
public final class CacheControl {
    public boolean noStore;
    public boolean isPublic;
    public boolean isPrivate;
    public int maxAgeSeconds = -1;

    public static CacheControl parse(Map headers) {
        CacheControl result = new CacheControl();
        // Exact-case lookup, except in a case-insensitive map such as the ones Request and
        // Response keep.
        String value = (String) headers.get("Cache-Control");
        if (value == null) {
            return result;
        }
        for (String part : value.split(",")) {
            String directive = part.trim().toLowerCase();
            if (directive.equals("no-store")) {
                result.noStore = true;
            } else if (directive.equals("public")) {
                result.isPublic = true;
            } else if (directive.equals("private")) {
                result.isPrivate = true;
            } else if (directive.startsWith("max-age=")) {
                try {
                    // Quotes are stripped, so max-age="60" gives 60. An unparsable value keeps the
                    // earlier max-age, and a later max-age overrides an earlier one.
                    result.maxAgeSeconds = Integer.parseInt(directive.substring(8).replace("\"", "").trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return result;
    }
}
