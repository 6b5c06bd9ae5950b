package fetcher;

/**
 * Gives the data back from its start, as often as asked; cleanup releases it.
 */
public interface Rewinder {
    Object rewindAndGet();

    void cleanup();
}
