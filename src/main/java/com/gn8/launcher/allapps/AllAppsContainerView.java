package com.gn8.launcher.allapps;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.profileinstaller.DeferredAction;

import com.gn8.launcher.allapps.horizontal.AppsCustomizePagedView;

import java.util.ArrayList;
import java.util.Collections;

import favorites.AppInstallListener;
import favorites.FavoriteEntry;
import favorites.FavoritesDatabase;

/**
 * All apps: its predicted row shows the most launched apps of the favorites.
 */
public class AllAppsContainerView extends FrameLayout implements AppInstallListener {
    public static final int MOST_APPS = 4;
    public static boolean mIsHorizontalDrawer;

    public final FavoritesDatabase favorites;
    public final AlphabeticalAppsList mApps = new AlphabeticalAppsList();
    public AppsCustomizePagedView mAppsCustomizePagedView;

    public AllAppsContainerView(Context context, FavoritesDatabase favorites) {
        super(context);
        this.favorites = favorites;
        favorites.listeners.add(this);
        if (mIsHorizontalDrawer) {
            mAppsCustomizePagedView = new AppsCustomizePagedView();
        }
    }

    // The predicted apps become the most launched components, most launched first.
    public void updateMostApps() {
        ArrayList<FavoriteEntry> entries = new ArrayList<>(favorites.entries);
        Collections.sort(entries, (a, b) -> b.count - a.count);
        ArrayList predicted = new ArrayList();
        for (int i = 0; i < entries.size() && i < MOST_APPS; i++) {
            predicted.add(entries.get(i).component);
        }
        mApps.predictedApps = predicted;
    }

    @Override
    public void onAppInstallChange() {
        updateMostApps();
    }

    // Called with the components installed since all apps was last shown.
    public void onNewInstalls(ArrayList components) {
        post(new DeferredAction(2, this, components));
    }
}
