package com.gn8.launcher.allapps;

import java.util.ArrayList;

/**
 * The all-apps model: the components marked as newly installed and the predicted apps.
 */
public class AlphabeticalAppsList {
    public final ArrayList newInstalls = new ArrayList();
    public ArrayList predictedApps = new ArrayList();

    // mark false clears the marks.
    public void setNewInstallAppsComponents(ArrayList components, boolean mark) {
        newInstalls.clear();
        if (mark) {
            newInstalls.addAll(components);
        }
    }

    public ArrayList getPredictedApps() {
        return predictedApps;
    }
}
