package key;

import load.Key;

/**
 * A key equal to another ObjectKey wrapping an equal object.
 */
public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectKey && object.equals(((ObjectKey) o).object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + object + "}";
    }
}
