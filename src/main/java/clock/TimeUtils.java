package clock;

public final class TimeUtils {
    // Wall-clock time in milliseconds.
    public static long now() {
        return System.currentTimeMillis();
    }
}
