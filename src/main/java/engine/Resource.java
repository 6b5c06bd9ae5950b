package engine;

/**
 * A loaded resource: its value, class and size in bytes; recycle releases it.
 */
public interface Resource {
    int getSize();

    Class getResourceClass();

    Object get();

    void recycle();
}
