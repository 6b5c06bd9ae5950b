package http;

/**
 * An object used only as a lock.
 */
public final class Monitor {
}
