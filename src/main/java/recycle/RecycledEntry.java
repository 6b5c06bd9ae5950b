package recycle;

/**
 * A pooled parser entry; its two slots are cleared before it goes back to the pool.
 */
public final class RecycledEntry {
    public Object first;
    public Object second;
}
