/*
 * Keeps the horizontal drawer's suggested apps as a copy of the last list passed to
 * updateSuggestAppInfos.
 */
package com.gn8.launcher.allapps.horizontal;

import java.util.ArrayList;

/**
 * The horizontal drawer's suggested apps row.
 */
public class AppsCustomizePagedView {
    public ArrayList suggestApps = new ArrayList();

    public void updateSuggestAppInfos(ArrayList apps, boolean visible) {
        suggestApps = new ArrayList(apps);
    }
}
