package load;

/**
 * A cache key: implementations are equal when they name the same data.
 */
public interface Key {
}
