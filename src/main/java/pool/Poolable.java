package pool;

/**
 * A pooled key: offer() hands it back to its key pool.
 */
public interface Poolable {
    void offer();
}
