package model;

import java.util.ArrayDeque;

/**
 * Key of the ModelCache. Keys are pooled in POOL; obtain reuses one and sets its model.
 */
public final class ModelKey {
    public static final ArrayDeque POOL = new ArrayDeque(0);
    public Object model;

    public static ModelKey obtain(Object model) {
        ModelKey key;
        synchronized (POOL) {
            key = (ModelKey) POOL.poll();
        }
        if (key == null) {
            key = new ModelKey();
        }
        key.model = model;
        return key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelKey && model.equals(((ModelKey) o).model);
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }
}
