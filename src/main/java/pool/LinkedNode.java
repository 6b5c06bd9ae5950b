package pool;

import java.util.ArrayList;

/**
 * One group of GroupedLinkedMap kind 6. A new node links to itself, so it can be unlinked or
 * serve as the list head at once.
 */
public final class LinkedNode {
    public final Object key;
    public ArrayList values;
    public LinkedNode next;
    public LinkedNode prev;

    public LinkedNode(Object key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}
