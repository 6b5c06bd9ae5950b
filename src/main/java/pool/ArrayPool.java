package pool;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Reuses arrays by class. get returns a pooled array at least as long as asked, or a new one;
 * put keeps at most 8 arrays of each class.
 */
public final class ArrayPool {
    public final HashMap pools = new HashMap();

    public synchronized Object get(Class cls, int size) {
        ArrayDeque pool = (ArrayDeque) pools.get(cls);
        if (pool != null) {
            Iterator it = pool.iterator();
            while (it.hasNext()) {
                Object array = it.next();
                if (Array.getLength(array) >= size) {
                    it.remove();
                    return array;
                }
            }
        }
        return Array.newInstance(cls.getComponentType(), size);
    }

    public synchronized void put(Object array) {
        ArrayDeque pool = (ArrayDeque) pools.get(array.getClass());
        if (pool == null) {
            pool = new ArrayDeque();
            pools.put(array.getClass(), pool);
        }
        if (pool.size() < 8 && !pool.contains(array)) {
            pool.offer(array);
        }
    }
}
