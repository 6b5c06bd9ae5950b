package com.welrovan.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The apply side of "<package>.ACTION_APPLY_THEME": records the applied theme, then answers with
 * the finish action and the installed-theme action, both to this package only.
 */
public class ThemeApplyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String pkg = context.getPackageName();
        ThemeHelper.setAppliedTheme(context, intent.getStringExtra("EXTRA_THEME_NAME"));
        context.sendBroadcast(new Intent(pkg + "_THEME_APPLY_FINISH_ACTION").setPackage(pkg));
        context.sendBroadcast(new Intent("com.welrovan.themeaction_installed_theme").setPackage(pkg));
    }
}
