/*
 * Wraps a single non-null object as a Glide Resource whose reported size is always 1 and whose
 * resource class is the object's runtime class; recycle releases nothing.
 */
package app.resource;

import com.bumptech.glide.load.engine.Resource;

import storage.StorageUtils;

public class SimpleResource implements Resource {

    public final Object value;

    public SimpleResource(Object value) {
        StorageUtils.checkNotNull(value, "Argument must not be null");
        this.value = value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final Class getResourceClass() {
        return this.value.getClass();
    }

    @Override
    public final Object get() {
        return this.value;
    }

    @Override
    public final void recycle() {
    }
}
