package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.util.MineGridAdapter;

/**
 * The "mine" icon pack page: the installed apps that offer an icon pack (they answer the common
 * icon pack action), the one named by setApply marked.
 */
public class MineIconPackView extends TabView {
    public static final String ICON_PACK_ACTION = "org.adw.launcher.THEMES";
    public String applied;
    public MineGridAdapter adapter;

    public MineIconPackView(Context context) {
        super(context);
    }

    @Override
    public final void setApply(String appliedTheme) {
        applied = appliedTheme;
    }

    @Override
    public final void onCreate() {
        adapter = MineGridAdapter.attach(this, null);
        update();
    }

    @Override
    public final void update() {
        adapter.rows.clear();
        PackageManager pm = getContext().getPackageManager();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(ICON_PACK_ACTION), 0)) {
            String pkg = info.activityInfo.packageName;
            adapter.add(String.valueOf(info.loadLabel(pm)), info.loadIcon(pm), pkg.equals(applied));
        }
        adapter.notifyDataSetChanged();
    }
}
