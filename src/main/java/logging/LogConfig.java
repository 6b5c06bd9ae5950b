package logging;

/**
 * The log level of the ad code. Its log calls were stripped, so nothing depends on the value.
 */
public class LogConfig {
    public static int level;
}
