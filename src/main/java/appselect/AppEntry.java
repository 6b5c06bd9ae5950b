/*
 * Pairs an app's label with its launch component, plus a mutable selected flag for the picker.
 */
package appselect;

import android.content.ComponentName;

/**
 * One app of the app picker.
 */
public final class AppEntry {
    public final String label;
    public final ComponentName component;
    public boolean selected;

    public AppEntry(String label, ComponentName component) {
        this.label = label;
        this.component = component;
    }

    @Override
    public String toString() {
        // Because it returns the label, any widget that shows items through toString displays the
        // app's name.
        return label;
    }
}
