/*
 * Caches up to 500 models and drops the least recently used one when that limit is passed.
 */
package model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Least recently used cache of models, at most 500 entries.
 */
public final class ModelCache {
    /**
     * The true flag orders entries by access, so get moves an entry to the newest end. That change
     * is why reads are synchronized too.
     */
    public final LinkedHashMap map = new LinkedHashMap(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            // Runs after each put, so the size goes past 500 for only a moment.
            return size() > 500;
        }
    };

    public synchronized Object get(ModelKey key) {
        return map.get(key);
    }

    public synchronized void put(ModelKey key, Object value) {
        map.put(key, value);
    }
}
