package contexts;

/**
 * The context of a task that carries nothing.
 */
public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
