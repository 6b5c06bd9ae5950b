package events;

/**
 * A node of the pending-post queue.
 */
public final class PendingPost {
    public PendingPost next;
}
