/*
 * Shows a single checkbox bound to the dock_bg_enable flag in the launcher_prefs file, which
 * counts as on when it was never saved. The static onDockBgCheckedChanged writes a new state back
 * with apply.
 */
package com.gn8.launcher.setting.dock;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;

import ui.settings.DockBgCheckListener;

/**
 * Setting: whether the dock shows its background.
 */
public class DockBgSettingActivity extends Activity {
    public CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkBox = new CheckBox(this);
        checkBox.setText("Dock background");
        // The stored value is set before the listener is attached, so loading it does not trigger
        // a write.
        checkBox.setChecked(getSharedPreferences("launcher_prefs", 0).getBoolean("dock_bg_enable", true));
        checkBox.setOnCheckedChangeListener(new DockBgCheckListener(this));
        setContentView(checkBox);
    }

    public static void onDockBgCheckedChanged(DockBgSettingActivity activity, boolean checked) {
        activity.getSharedPreferences("launcher_prefs", 0).edit().putBoolean("dock_bg_enable", checked).apply();
    }
}
