package model;

import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;

/**
 * Factories by model and data class. build makes the loader of the first factory appended for
 * that pair, or throws when there is none.
 */
public final class LoaderRegistry {
    public final ArrayList entries = new ArrayList();

    public synchronized LoaderRegistry append(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
        entries.add(new Object[]{modelClass, dataClass, factory});
        return this;
    }

    public synchronized ModelLoader build(Class modelClass, Class dataClass) {
        for (Object e : entries) {
            Object[] entry = (Object[]) e;
            if (((Class) entry[0]).isAssignableFrom(modelClass) && dataClass.isAssignableFrom((Class) entry[1])) {
                return ((ModelLoaderFactory) entry[2]).build(this);
            }
        }
        throw new IllegalStateException("No loader for " + modelClass + " to " + dataClass);
    }
}
