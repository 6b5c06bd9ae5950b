/*
 * Routes each broadcast to one of several receivers for screens, widgets and services, using the
 * integer kind given at construction to pick the handler and casting the stored target to the type
 * that handler needs. Most handlers first check the intent action or package and return quietly
 * when it does not match. Many of them then write straight into the target's fields (dialogs,
 * adapters, flags, media players) on the receiving thread. An instance is meant for one target and
 * one kind, so the caller must register it for the actions that handler tests.
 */
package app.billing;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.Toast;

import clock.TimeUtils;
import com.gn8.ad.billing.PrimeActivity;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeEachCategoryActivity;
import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;
import com.weather.widget.LiuDigtalClock;

import common.AppUtils;
import freestyle.FreeStyleWidget;
import packagemonitor.PackageMonitor;
import packagemonitor.PackageMonitorHelper;
import storage.StorageUtils;
import tasks.DelayedTask;
import themefragment.ThemeStoreFragment;
import themefragment.WallpaperStoreFragment;
import utils.LauncherFlags;
import utils.NetworkListener;
import utils.NetworkMonitor;
import videowallpaper.VideoEngine;

import java.util.ArrayList;
import java.util.Iterator;

import launcher.launcher.note.R;

/**
 * Shared broadcast receiver; {@code kind} selects which handler runs for {@code target}.
 */
public final class BroadcastDispatcher extends BroadcastReceiver {
    /**
     * Selects the handler in onReceive; values 0 to 9 have their own cases and any other value
     * falls to the free-style widget handler.
     */
    public final int kind;
    /**
     * Cast to a different class in each case, so it must match the kind or onReceive throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Stores the pair without checking it; a mismatch between kind and target shows up only when a
     * broadcast arrives.
     */
    public BroadcastDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String path;
        switch (kind) {
            case 0: {
                // The null check on intent guards only this case; later cases call intent methods
                // directly.
                if (intent != null && "receiver_finish".equals(intent.getAction())) {
                    PrimeActivity primeActivity = (PrimeActivity) target;
                    primeActivity.finish();
                    // Passing 0 as the enter animation gives no animation for the screen behind,
                    // and R.anim.activity_out plays as this screen leaves.
                    primeActivity.overridePendingTransition(0, R.anim.activity_out);
                    return;
                }
                return;
            }
            case 1: {
                ThemeApplyActivity themeApplyActivity = (ThemeApplyActivity) target;
                // Only broadcasts whose explicit package equals this app's package are handled; an
                // intent with no package set gives null here and is ignored.
                if (TextUtils.equals(intent.getPackage(), themeApplyActivity.getPackageName())) {
                    Dialog dialog = themeApplyActivity.applyingDialog;
                    if (dialog != null) {
                        // An exception from dismiss is printed and the field is still cleared
                        // below, so a later broadcast does not try the same dialog again.
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        themeApplyActivity.applyingDialog = null;
                        // The toast appears only when a dialog was open, so repeated broadcasts
                        // after the first produce no further toasts.
                        AppUtils.makeTextToast(themeApplyActivity, Toast.LENGTH_SHORT, "Theme applied, go back to desktop to use").show();
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme") || TextUtils.equals(action, "com.welrovan.themeaction_installed_theme")) {
                    ThemeEachCategoryActivity themeEachCategoryActivity = (ThemeEachCategoryActivity) target;
                    // The loading path runs only on a cold screen: no dialog yet, no category data
                    // and an empty theme list.
                    if (themeEachCategoryActivity.progressDialog == null && themeEachCategoryActivity.categoryData == null && themeEachCategoryActivity.themeList.size() == 0) {
                        if (!StorageUtils.isNetworkConnected()) {
                            AppUtils.makeTextToast(themeEachCategoryActivity, Toast.LENGTH_SHORT, "Network is not available, please check").show();
                        } else {
                            ProgressDialog progressDialog = new ProgressDialog(themeEachCategoryActivity);
                            themeEachCategoryActivity.progressDialog = progressDialog;
                            progressDialog.setMessage("Loading...");
                            themeEachCategoryActivity.progressDialog.show();
                            // The delayed task is queued on the activity's handler 10,000 ms after
                            // the dialog is shown.
                            themeEachCategoryActivity.handler.postDelayed(new DelayedTask(themeEachCategoryActivity, 3), 10000L);
                        }
                    }
                    // Refreshing and notifying the adapter happen on every install or uninstall
                    // broadcast, whether or not a dialog was just created.
                    themeEachCategoryActivity.refreshThemes();
                    BaseAdapter baseAdapter = themeEachCategoryActivity.adapter;
                    if (baseAdapter != null) {
                        baseAdapter.notifyDataSetChanged();
                    }
                    Dialog shownDialog = themeEachCategoryActivity.progressDialog;
                    // The dialog is dismissed here only once category data exists; while it is
                    // still null the dialog stays up.
                    if (shownDialog != null && shownDialog.isShowing() && themeEachCategoryActivity.categoryData != null) {
                        Dialog dialogToDismiss = themeEachCategoryActivity.progressDialog;
                        if (dialogToDismiss != null) {
                            dialogToDismiss.dismiss();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                ArrayList installedPackages = AppUtils.loadInstalledPackages();
                WallpaperLocalView wallpaperLocalView = (WallpaperLocalView) target;
                wallpaperLocalView.installedPackages = installedPackages;
                wallpaperLocalView.adapter.notifyDataSetChanged();
                // The receiver unregisters itself after the first delivery, so the list is
                // reloaded only once. The field is then nulled, because unregistering the same
                // receiver twice throws IllegalArgumentException.
                wallpaperLocalView.activity.unregisterReceiver(wallpaperLocalView.updateReceiver);
                wallpaperLocalView.updateReceiver = null;
                return;
            }
            case 4: {
                LiuDigtalClock liuDigtalClock = (LiuDigtalClock) target;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                String action = intent.getAction();
                // Both an available active network and a USER_PRESENT action, sent when the device
                // is unlocked, are required; other actions are ignored.
                if ((activeNetworkInfo != null && activeNetworkInfo.isAvailable()) && "android.intent.action.USER_PRESENT".equals(action)) {
                    long now = TimeUtils.now();
                    long lastUpdate;
                    try {
                        lastUpdate = LiuDigtalClock.getPreferences(liuDigtalClock).getLong("time_stamp", 0L);
                    } catch (Exception e) {
                        LiuDigtalClock.getPreferences(liuDigtalClock).edit().remove("time_stamp").commit();
                        lastUpdate = 0L;
                    }
                    // refresh the weather once the last update is more than 4 hours old
                    if (lastUpdate != 0L && (now - lastUpdate) / 3600000L > 4L) {
                        LiuDigtalClock.automaticUpdateWeather(context, liuDigtalClock);
                        return;
                    }
                    return;
                }
                return;
            }
            case 5: {
                String action = intent.getAction();
                if (TextUtils.equals(action, "com.welrovan.themeaction_uninstalled_theme") || TextUtils.equals(action, "com.welrovan.themeaction_installed_theme")) {
                    ThemeStoreFragment themeTab = (ThemeStoreFragment) target;
                    // The flag is true only while the two update calls run and is false again
                    // afterwards.
                    themeTab.pendingRefresh = true;
                    themeTab.latestView.update();
                    themeTab.categoryView.update();
                    themeTab.pendingRefresh = false;
                    return;
                }
                return;
            }
            case 6: {
                if (TextUtils.equals(intent.getAction(), "com.welrovan.theme_WALLPAPER_ONLINE_ACTION")) {
                    WallpaperStoreFragment wallpaperTab = (WallpaperStoreFragment) target;
                    // Same pattern as case 5, but for the online-wallpaper action and a single
                    // view.
                    wallpaperTab.pendingRefresh = true;
                    wallpaperTab.latestView.update();
                    wallpaperTab.pendingRefresh = false;
                    return;
                }
                return;
            }
            case 7: {
                if (TextUtils.equals(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE")) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    if (connectivityManager != null) {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        NetworkMonitor networkMonitor = (NetworkMonitor) target;
                        if (activeNetworkInfo != null) {
                            // The flag is written before any listener runs, so each onChange can
                            // read the new state. No active network counts as unavailable.
                            networkMonitor.available = activeNetworkInfo.isAvailable();
                        } else {
                            networkMonitor.available = false;
                        }
                        // Listeners are called in list order and null entries are skipped; size()
                        // is read again on each pass.
                        for (int i = 0; i < networkMonitor.listeners.size(); i++) {
                            NetworkListener listener = networkMonitor.listeners.get(i);
                            if (listener != null) {
                                listener.onChange();
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 8: {
                VideoWallpaperService videoWallpaperService = (VideoWallpaperService) target;
                AppUtils.logEvent(videoWallpaperService.getApplicationContext(), "video_wp_click_our_set_wp");
                // With no engine there is nothing to restart, and only the first event has been
                // logged.
                VideoEngine engine = videoWallpaperService.engine;
                if (engine == null) {
                    return;
                }
                MediaPlayer mediaPlayer = engine.mediaPlayer;
                if (mediaPlayer != null) {
                    // The old player is stopped and released before a new one is created, so two
                    // players never hold the surface at once.
                    mediaPlayer.stop();
                    videoWallpaperService.engine.mediaPlayer.release();
                    VideoEngine currentEngine = videoWallpaperService.engine;
                    currentEngine.mediaPlayer = null;
                    VideoWallpaperService engineService = currentEngine.service;
                    currentEngine.mediaPlayer = new MediaPlayer();
                    try {
                        // onReceive runs on the main thread, so this 200 ms sleep blocks it. If
                        // the sleep is interrupted the path is treated as missing and the new
                        // player is left idle.
                        Thread.sleep(200L);
                        path = engineService.appContext.getSharedPreferences("video_path_name", 4).getString("video_path", null);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        path = null;
                    }
                    // Without a stored video path the new, unconfigured player stays in the
                    // engine.
                    if (path != null) {
                        try {
                            currentEngine.mediaPlayer.setSurface(currentEngine.getSurfaceHolder().getSurface());
                            currentEngine.mediaPlayer.setDataSource(path);
                            // The default-preferences flag picks half volume on both channels when
                            // true and silence otherwise; a missing key means silent.
                            if (PreferenceManager.getDefaultSharedPreferences(engineService.appContext).getBoolean("wallpaper_has_voice", false)) {
                                currentEngine.mediaPlayer.setVolume(0.5f, 0.5f);
                            } else {
                                currentEngine.mediaPlayer.setVolume(0.0f, 0.0f);
                            }
                            currentEngine.mediaPlayer.setLooping(true);
                            // prepare() runs synchronously on this thread. A failure in any setup
                            // step is caught and printed, and the player is reset to idle.
                            currentEngine.mediaPlayer.prepare();
                            // The success event is logged only after prepare returns without
                            // throwing.
                            AppUtils.logEvent(engineService.getApplicationContext(), "video_wp_click_our_set_wp_succ");
                        } catch (Exception e) {
                            e.printStackTrace();
                            currentEngine.mediaPlayer.reset();
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 9: {
                String action = intent.getAction();
                // prepare() on the helper runs for every intent this kind receives, before the
                // action is checked.
                PackageMonitorHelper.prepare();
                boolean isChanged = "android.intent.action.PACKAGE_CHANGED".equals(action);
                PackageMonitor packageMonitor = (PackageMonitor) target;
                if (isChanged || "android.intent.action.PACKAGE_REMOVED".equals(action) || "android.intent.action.PACKAGE_ADDED".equals(action)) {
                    // For package intents the package name is the scheme-specific part of the data
                    // URI; an intent with no data throws NullPointerException here.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    boolean replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                    // A null or empty package name ends handling without visiting the callbacks.
                    if (packageName != null && packageName.length() != 0) {
                        if ("android.intent.action.PACKAGE_CHANGED".equals(action)) {
                            Iterator iterator = packageMonitor.getCallbacks().iterator();
                            while (iterator.hasNext()) {
                                iterator.next();
                            }
                            return;
                        } else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
                            // A removal that is part of an update (REPLACING true) returns without
                            // walking the callbacks.
                            if (replacing) {
                                return;
                            }
                            Iterator iterator = packageMonitor.getCallbacks().iterator();
                            while (iterator.hasNext()) {
                                iterator.next();
                            }
                            return;
                        } else if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                            Iterator iterator = packageMonitor.getCallbacks().iterator();
                            if (!replacing) {
                                while (iterator.hasNext()) {
                                    iterator.next();
                                }
                                return;
                            }
                            while (iterator.hasNext()) {
                                iterator.next();
                            }
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                } else if ("android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE".equals(action)) {
                    // For the external-applications actions the REPLACING default depends on
                    // LauncherFlags.modernSdk, and the values read here are not kept.
                    intent.getBooleanExtra("android.intent.extra.REPLACING", !LauncherFlags.modernSdk);
                    intent.getStringArrayExtra("android.intent.extra.changed_package_list");
                    Iterator iterator = packageMonitor.getCallbacks().iterator();
                    while (iterator.hasNext()) {
                        iterator.next();
                    }
                    return;
                } else if ("android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE".equals(action)) {
                    intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                    intent.getStringArrayExtra("android.intent.extra.changed_package_list");
                    Iterator iterator = packageMonitor.getCallbacks().iterator();
                    while (iterator.hasNext()) {
                        iterator.next();
                    }
                    return;
                } else {
                    return;
                }
            }
            default: {
                if (TextUtils.equals(intent.getAction(), "com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE")) {
                    FreeStyleWidget freeStyleWidget = (FreeStyleWidget) target;
                    // Defaulting to the widget's own id means an intent without the appWidgetId
                    // extra always matches; only an explicit id for another widget is ignored.
                    int requestedId = intent.getIntExtra("appWidgetId", freeStyleWidget.appWidgetId);
                    int widgetId = freeStyleWidget.appWidgetId;
                    if (requestedId == widgetId) {
                        freeStyleWidget.onWidgetCreated(widgetId);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
