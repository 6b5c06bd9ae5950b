package favorites;

import android.content.ComponentName;

/**
 * The cached copy of one row of the favorite table.
 */
public final class FavoriteEntry {
    public final ComponentName component;
    public int id;
    public String packageName;
    public int count;
    public long installed;
    public long lastAccess;

    public FavoriteEntry(ComponentName component) {
        this.component = component;
    }
}
