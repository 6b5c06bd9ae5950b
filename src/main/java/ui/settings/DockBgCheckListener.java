/*
 * Forwards check-box changes to the dock background setting screen by calling its static handler
 * with the stored activity and the new checked state.
 */
package ui.settings;

import android.widget.CompoundButton;

import com.gn8.launcher.setting.dock.DockBgSettingActivity;

public final class DockBgCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final DockBgSettingActivity activity;

    public DockBgCheckListener(DockBgSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DockBgSettingActivity.onDockBgCheckedChanged(this.activity, isChecked);
    }
}
