/*
 * Tests GroupedLinkedMap in two forms: with 6 it groups values under Poolable keys and keeps the
 * groups in an order it updates on every put and get, and with 3 it keeps named lists of
 * TypeMappings in first-use order.
 */
package app.collections;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pool.Poolable;
import registry.TypeMapping;

@RunWith(RobolectricTestRunner.class)
public class GroupedLinkedMapLoaderTest {
    /**
     * Each key's offer call is logged in order, which shows when the map hands a key back.
     */
    final ArrayList<String> offered = new ArrayList<>();

    final class K implements Poolable {
        final String name;
        K(String name) { this.name = name; }
        public void offer() { offered.add(name); }
        public boolean equals(Object o) { return ((K) o).name.equals(name); }
        public int hashCode() { return name.hashCode(); }
        public String toString() { return name; }
    }

    @Test
    public void kind6MovesGroupsToFrontAndUnlinksEmptyOnes() {
        GroupedLinkedMap map = new GroupedLinkedMap(6);
        map.put(new K("k"), "a");
        map.put(new K("k"), "b");
        map.put(new K("j"), "c");
        assertEquals("GroupedLinkedMap( {k:2}, {j:1} )", map.toString());
        assertEquals("c", map.get(new K("j")));
        assertNull(map.get(new K("m")));
        // get moves the group it touches to the front, and a miss still adds an empty group for m,
        // so m and j now come before k.
        assertEquals("GroupedLinkedMap( {m:0}, {j:0}, {k:2} )", map.toString());
        // removeLast takes from the back group, newest value first.
        assertEquals("b", map.removeLast());
        assertEquals("a", map.removeLast());
        assertNull(map.removeLast());
        // Offers, in order: the duplicate k from the second put, the lookup key j from get, k when
        // its group empties, and j and m when the last removeLast unlinks their empty groups.
        assertEquals(Arrays.asList("k", "j", "k", "j", "m"), offered);
        assertEquals("GroupedLinkedMap(  )", map.toString());
    }

    @Test
    public void kind3KeepsBucketOrderAndFindsDistinctClasses() {
        GroupedLinkedMap map = new GroupedLinkedMap(3);
        map.getOrCreateList("b").add(new TypeMapping(Number.class, Integer.class));
        map.getOrCreateList("a").add(new TypeMapping(Object.class, Long.class));
        map.getOrCreateList("b").add(new TypeMapping(Number.class, Integer.class));
        map.getOrCreateList("a").add(new TypeMapping(String.class, Short.class));
        // Buckets stay in the order first asked for, b then a, no matter how often they are used
        // later.
        assertEquals(Arrays.asList("b", "a"), map.head);
        // Entries whose first class accepts Integer and whose second class is a Number match; the
        // repeated Integer is listed once, and the String entry drops out.
        assertEquals(Arrays.asList(Integer.class, Long.class), map.findAssignable(Integer.class, Number.class));
    }
}
