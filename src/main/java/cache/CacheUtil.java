package cache;

/**
 * Hex digits for cache key names.
 */
public final class CacheUtil {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
}
