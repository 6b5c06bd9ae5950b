package com.welrovan.sidebar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.ThemeHelper;

import themefragment.MineThemeFragment;

/**
 * Kind 1 (target MineThemeFragment): a theme was installed, uninstalled or applied, so the theme
 * and icon pack pages mark the applied theme again and list again, at once while the fragment is
 * resumed, else on its next start.
 */
public class ThemeActionReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public ThemeActionReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 1:
                MineThemeFragment fragment = (MineThemeFragment) target;
                String apply = ThemeHelper.getAppliedTheme(context);
                fragment.themeView.setApply(apply);
                fragment.iconPackView.setApply(apply);
                if (fragment.isResumed()) {
                    fragment.themeView.update();
                    fragment.iconPackView.update();
                } else {
                    fragment.pendingRefresh = true;
                }
                return;
        }
    }
}
