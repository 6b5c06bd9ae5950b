package model;

import load.Key;

/**
 * A URL to load. Equal URLs are equal models.
 */
public final class UrlModel implements Key {
    public final String url;

    public UrlModel(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UrlModel && url.equals(((UrlModel) o).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }
}
