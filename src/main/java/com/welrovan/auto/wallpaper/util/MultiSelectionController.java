package com.welrovan.auto.wallpaper.util;

import java.util.HashSet;

/**
 * Tracks the selected items and tells the callbacks when the selection changes.
 */
public class MultiSelectionController {
    public interface Callbacks {
        // restored is true when the selection came back from saved state.
        void onToggle(boolean restored);
    }

    public final HashSet<Long> selection = new HashSet<>();
    public Callbacks callbacks;

    public void toggle(long id) {
        if (!selection.remove(id)) {
            selection.add(id);
        }
        callbacks.onToggle(false);
    }

    public void restore(long[] ids) {
        for (long id : ids) {
            selection.add(id);
        }
        callbacks.onToggle(true);
    }
}
