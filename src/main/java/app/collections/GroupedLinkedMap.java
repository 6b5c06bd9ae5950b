/*
 * Provides one holder whose two untyped fields take a different shape per kind. For kind 6, head
 * is the sentinel of a circular doubly linked list of LinkedNode groups, and store maps each
 * Poolable key to its node. put appends new groups at the back, get moves a group to the front and
 * pops its newest value, and removeLast drains from the back, unlinking groups it finds empty. For
 * kind 3, head is an ordered list of names and store maps each name to a list of TypeMapping,
 * shared by the synchronized getOrCreateList and findAssignable. The palette constructor instead
 * stores a clock and palettes for the back callback.
 */
package app.collections;

import androidx.palette.graphics.Palette;

import com.weather.widget.LiuDigtalClock;
import com.weather.widget.PaletteRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pool.LinkedNode;
import pool.Poolable;

import registry.TypeMapping;

import common.StringCallback;

/**
 * Shared holder whose two slots are used differently depending on {@link #kind}:
 * kind 6 is a grouped linked map of pooled keys, kinds 3 and 4 hold lists,
 * kind 2 posts a palette update to a clock view.
 */
public final class GroupedLinkedMap implements StringCallback {

    public final int kind;
    /**
     * Sentinel LinkedNode for kind 6, name list for kind 3, Palette array for the palette
     * constructor. Methods cast it without checking kind, so calling one meant for another kind
     * fails at run time.
     */
    public Object head;
    public Object store;

    /**
     * Only kinds 3, 4 and 6 allocate their structures; any other kind leaves both fields null.
     */
    public GroupedLinkedMap(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3: {
                this.head = new ArrayList<>();
                this.store = new HashMap<>();
                break;
            }
            case 4: {
                this.head = new ArrayList<>();
                this.store = new ArrayList<>();
                break;
            }
            case 6: {
                this.head = new LinkedNode(null);
                this.store = new HashMap<>();
                break;
            }
            default:
                break;
        }
    }

    public GroupedLinkedMap(int kind, Object head, Object store) {
        this.kind = kind;
        this.head = head;
        this.store = store;
    }

    public GroupedLinkedMap(LiuDigtalClock clock, Palette[] palettes) {
        this.kind = 2;
        this.store = clock;
        this.head = palettes;
    }

    /**
     * A miss creates and maps a node with no values, so the group stays in the map even though
     * null is returned.
     */
    public Object get(Poolable key) {
        HashMap keyToNode = (HashMap) this.store;
        LinkedNode node = (LinkedNode) keyToNode.get(key);
        if (node == null) {
            node = new LinkedNode(key);
            keyToNode.put(key, node);
        } else {
            // The map keeps the key it already holds, so the passed-in key is handed back through
            // offer().
            key.offer();
        }
        // Unlink the node and move it to the front, right after the head.
        LinkedNode prev = node.prev;
        prev.next = node.next;
        node.next.prev = prev;
        LinkedNode headNode = (LinkedNode) this.head;
        node.prev = headNode;
        node.next = headNode.next;
        node.next.prev = node;
        node.prev.next = node;
        ArrayList values = node.values;
        int size = values != null ? values.size() : 0;
        // Pops the most recently put value; for example, values [a, b] return b and leave [a].
        return size > 0 ? node.values.remove(size - 1) : null;
    }

    public synchronized List getOrCreateList(String name) {
        // Each name is recorded once, in first-request order, and that order sets the search order
        // of findAssignable.
        if (!((ArrayList) this.head).contains(name)) {
            ((ArrayList) this.head).add(name);
        }
        List list = (List) ((HashMap) this.store).get(name);
        if (list == null) {
            list = new ArrayList<>();
            ((HashMap) this.store).put(name, list);
        }
        // Returns the stored list itself, so additions the caller makes are seen by later lookups.
        return list;
    }

    @Override
    public void back(String string) {
        // The string argument is ignored. Only the first palette is used, and the runnable, given
        // this holder, is posted through the clock instead of being run inline.
        Palette palette = ((Palette[]) this.head)[0];
        PaletteRunnable runnable = new PaletteRunnable(this, palette);
        ((LiuDigtalClock) this.store).post(runnable);
    }

    public synchronized ArrayList findAssignable(Class dataClass, Class resourceClass) {
        ArrayList assignable = new ArrayList<>();
        for (String name : (ArrayList<String>) this.head) {
            List entries = (List) ((HashMap) this.store).get(name);
            if (entries == null) {
                continue;
            }
            for (TypeMapping mapping : (List<TypeMapping>) entries) {
                // Keeps a mapping when its data class is dataClass or a supertype of it, and its
                // resource class is resourceClass or a subtype of it. For example, a mapping whose
                // dataClass is Object matches any dataClass. Duplicates are skipped, and
                // first-found order is kept.
                if (mapping.dataClass.isAssignableFrom(dataClass)
                        && resourceClass.isAssignableFrom(mapping.resourceClass)
                        && !assignable.contains(mapping.resourceClass)) {
                    assignable.add(mapping.resourceClass);
                }
            }
        }
        return assignable;
    }

    public void put(Poolable key, Object value) {
        HashMap keyToNode = (HashMap) this.store;
        LinkedNode node = (LinkedNode) keyToNode.get(key);
        if (node == null) {
            node = new LinkedNode(key);
            node.next = node;
            node.prev = node;
            // Insert at the back, right before the head.
            LinkedNode headNode = (LinkedNode) this.head;
            // New groups go to the back, so removeLast reaches them before groups that get has
            // moved to the front.
            node.prev = headNode.prev;
            node.next = headNode;
            headNode.prev = node;
            node.prev.next = node;
            keyToNode.put(key, node);
        } else {
            key.offer();
        }
        if (node.values == null) {
            node.values = new ArrayList<>();
        }
        node.values.add(value);
    }

    public Object removeLast() {
        LinkedNode headNode = (LinkedNode) this.head;
        LinkedNode node = headNode.prev;
        // Walks from the back toward the sentinel and stops at the first group that still yields a
        // value. It returns null when every group is empty.
        while (!node.equals(headNode)) {
            ArrayList values = node.values;
            Object removed = null;
            int size = values != null ? values.size() : 0;
            if (size > 0) {
                removed = node.values.remove(size - 1);
            }
            if (removed != null) {
                return removed;
            }
            // Empty group: unlink it and release its key.
            LinkedNode prev = node.prev;
            prev.next = node.next;
            node.next.prev = prev;
            Object key = node.key;
            ((HashMap) this.store).remove(key);
            ((Poolable) key).offer();
            // node.prev is left untouched by the unlink, so the walk continues to the next group
            // toward the front.
            node = node.prev;
        }
        return null;
    }

    @Override
    public String toString() {
        // Only kind 6 has a node list to print; other kinds use Object's format.
        if (this.kind != 6) {
            return super.toString();
        }
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        LinkedNode headNode = (LinkedNode) this.head;
        LinkedNode node = headNode.next;
        boolean hasEntries = false;
        while (!node.equals(headNode)) {
            sb.append('{');
            sb.append(node.key);
            sb.append(':');
            ArrayList values = node.values;
            sb.append(values != null ? values.size() : 0);
            sb.append("}, ");
            node = node.next;
            hasEntries = true;
        }
        if (hasEntries) {
            // Drops the trailing comma and space. For example, two groups print as
            // GroupedLinkedMap( {k1:2}, {k2:0} ), and an empty map prints as GroupedLinkedMap(  )
            // with two spaces.
            sb.delete(sb.length() - 2, sb.length());
        }
        sb.append(" )");
        return sb.toString();
    }
}
