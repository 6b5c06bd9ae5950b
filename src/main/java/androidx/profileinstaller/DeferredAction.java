/*
 * Dispatches a deferred call on a stored target and argument, chosen by an integer kind, so the
 * call can be queued as a Runnable and run later. Each case casts both fields to the types that
 * call expects. A caller must therefore pair the kind with matching objects, or run() throws
 * ClassCastException when it executes, not when the object is built. Most cases forward straight
 * to one method. The all-apps case refreshes drawer state in sequence, and the fallback case
 * writes a favorites row, keeps the in-memory entry list in step, then queues a FavoritesTask
 * through AsyncLoader.
 */
package androidx.profileinstaller;

import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.activity.FavoritesTask;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.layout.WindowLayoutInfo;
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend;

import com.gn8.launcher.allapps.AllAppsContainerView;
import com.gn8.launcher.allapps.AlphabeticalAppsList;
import com.gn8.launcher.allapps.horizontal.AppsCustomizePagedView;
import com.gn8.launcher.widget.custom.ClockWeatherStyleSpacing;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.ironsource.bt;
import com.ironsource.ck;
import com.ironsource.fm;
import com.ironsource.iq;
import com.ironsource.kw;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.ml;
import com.ironsource.ns;
import com.ironsource.ps;
import com.ironsource.qm;
import com.ironsource.rr;
import com.ironsource.sdk.controller.v_2;
import com.ironsource.tr;
import com.ironsource.ts;
import com.ironsource.wm;
import com.ironsource.wv;
import com.ironsource.x5_2;
import com.ironsource.xw;
import com.ironsource.zj;
import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.rewarded.RewardedAd;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayInitListener;

import favorites.FavoriteEntry;
import favorites.FavoritesDatabase;

import java.util.ArrayList;

import common.AsyncLoader;

/**
 * Runs one of several deferred actions, chosen by {@link #kind}, on a target and an argument.
 */
public final class DeferredAction implements Runnable {
    /**
     * Selects the call made by run(). Values 0 to 22, but 6 and 20, each have their own case. Any other value
     * takes the default branch, which records a favorites launch.
     */
    public final int kind;
    /**
     * Its expected type depends on kind, and it is not always the receiver: case 7 passes it as
     * the second argument, and case 12 casts it to LevelPlayAdInfo.
     */
    public final Object target;
    /**
     * Second operand, also typed per kind: for case 0 a Context, and for the default branch the
     * ComponentName whose launch is recorded.
     */
    public final Object argument;

    /**
     * Stores the three values without any check; the only validation is the casts performed later
     * in run().
     */
    public DeferredAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ProfileInstallerInitializer) target).installAfterDelay((Context) argument);
                return;
            case 1:
                ((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) target).getCallback().accept((WindowLayoutInfo) argument);
                return;
            case 2: {
                AllAppsContainerView allAppsContainerView = (AllAppsContainerView) target;
                // Runs before the new-install components are set, so the suggestion update below
                // reads predicted apps only after both steps have happened.
                allAppsContainerView.updateMostApps();
                ArrayList newInstalls = (ArrayList) argument;
                AlphabeticalAppsList apps = allAppsContainerView.mApps;
                apps.setNewInstallAppsComponents(newInstalls, true);
                // The paged view is consulted only when the static horizontal-drawer flag is set,
                // and it is skipped if it has not been created.
                if (AllAppsContainerView.mIsHorizontalDrawer) {
                    AppsCustomizePagedView pagedView = allAppsContainerView.mAppsCustomizePagedView;
                    if (pagedView != null) {
                        pagedView.updateSuggestAppInfos(apps.getPredictedApps(), true);
                    }
                }
                return;
            }
            case 3: {
                // The list argument is handed to the spacing decoration, which is then attached to
                // the RecyclerView.
                ClockWeatherStyleSpacing decoration = new ClockWeatherStyleSpacing((ArrayList) argument);
                ((RecyclerView) target).addItemDecoration(decoration);
                return;
            }
            case 4:
                ((JobInfoSchedulerService) target).jobFinished((JobParameters) argument, false);
                return;
            case 5:
                ((RemovalListener) target).onRemoval((RemovalNotification) argument);
                return;
            case 7:
                // The order is swapped here: the argument goes first and the target second.
                bt.l((ns) argument, (ts) target);
                return;
            case 8:
                // The argument (a Context) comes first. The two-argument constructor below
                // builds this case with the fields filled in this order.
                bt.b.d((Context) argument, (ns) target);
                return;
            case 9:
                ck.b((ps) target, (InitListener) argument);
                return;
            case 10:
                kw.c((kw) target, (iq) argument);
                return;
            case 11:
                ml.q((ml) target, (String) argument);
                return;
            case 12:
                // Here target is the LevelPlayAdInfo and argument the ml instance, the reverse of
                // case 11.
                ml.o((LevelPlayAdInfo) target, (ml) argument);
                return;
            case 13:
                qm.e((qm) target, (LevelPlayAdInfo) argument);
                return;
            case 14:
                rr.c((rr) target, (zj) argument);
                return;
            case 15:
                v_2.r_2.a((v_2.r_2) target, (String) argument);
                return;
            case 16:
                // target is the RewardedAd and argument the tr instance.
                tr.b((RewardedAd) target, (tr) argument);
                return;
            case 17:
                // target is the init listener and argument the fm instance.
                wm.e((LevelPlayInitListener) target, (fm) argument);
                return;
            case 18:
                wv.g((wv) target, (String) argument);
                return;
            case 19:
                x5_2.L((x5_2) target, (xw) argument);
                return;
            case 21:
                LevelPlayNativeAd.d((LevelPlayNativeAd) target, (AdInfo) argument);
                return;
            case 22:
                ArtworkInfoShortcutController.handleArtwork((ArtworkInfoShortcutController) target, (Artwork) argument);
                return;
            default: {
                // Records a launch of the component in the favorites table.
                ComponentName componentName = (ComponentName) argument;
                // Both casts sit outside the try block, so a wrong type throws here instead of
                // being printed.
                FavoritesDatabase database = (FavoritesDatabase) target;
                try {
                    // A null result means the component has no row yet, so one is inserted;
                    // otherwise the existing row is updated.
                    FavoriteEntry entry = database.findEntry(componentName);
                    ContentValues values = new ContentValues();
                    SQLiteOpenHelper helper = database.helper;
                    if (entry == null) {
                        long currentTimeMillis = System.currentTimeMillis();
                        values.put("componentname", componentName.flattenToString());
                        values.put("package", componentName.getPackageName());
                        values.put("installed", 1);
                        values.put("count", 1);
                        values.put("lastAccess", currentTimeMillis);
                        // insert returns the new row id, which is narrowed to int for the
                        // in-memory entry.
                        long id = helper.getWritableDatabase().insert("favorite", null, values);
                        FavoriteEntry newEntry = new FavoriteEntry(componentName);
                        newEntry.id = (int) id;
                        newEntry.packageName = componentName.getPackageName();
                        newEntry.count = 1;
                        newEntry.installed = 1L;
                        newEntry.lastAccess = currentTimeMillis;
                        // Keeps database.entries in step with the row just inserted.
                        database.entries.add(newEntry);
                    } else {
                        entry.installed = 1L;
                        // The count is raised on the entry itself before writing; for example, an
                        // entry at 4 becomes 5 in memory and 5 is stored. Only the row's
                        // lastAccess changes here, not the entry's.
                        int count = ++entry.count;
                        values.put("installed", 1);
                        values.put("count", count);
                        values.put("lastAccess", System.currentTimeMillis());
                        // Matches the row by its _id, passed as a string argument.
                        helper.getWritableDatabase().update("favorite", values, "_id=?", new String[]{"" + entry.id});
                    }
                } catch (Exception exception) {
                    // Any failure, including one from the lookup, is printed and swallowed, so the
                    // task below still runs.
                    exception.printStackTrace();
                }
                // Queued on every pass through this branch, after the write attempt.
                AsyncLoader.execute(new FavoritesTask(database, 18), null);
                return;
            }
        }
    }

    /**
     * Equivalent to new DeferredAction(8, target, context); kind is fixed at 8.
     */
    public DeferredAction(Context context, ns target) {
        this.kind = 8;
        this.argument = context;
        this.target = target;
    }
}
