/*
 * Reacts to broadcasts in one of several ways, chosen by the kind fixed at construction, with the
 * owner cast to the type that kind needs. Kind 0 shows a purchase-failure dialog on a
 * PrimeActivity. Kind 1 sets a clock widget's colour mode from an extra and refreshes it. Kind 2
 * tracks connectivity and restarts tracked requests on reconnect. Any other kind reloads the
 * ripple wallpaper's image paths when the wallpaper-change action arrives.
 */
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.gn8.ad.billing.PrimeActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.weather.widget.LiuDigtalClock;

import common.AppUtils;
import connectivity.DefaultConnectivityMonitor;
import connectivity.RequestTracker;
import launcher.launcher.note.R;
import wallpaper.RippleConfig;

public final class AppBroadcastReceiver extends BroadcastReceiver {

    /**
     * Must be of the type that kind expects (PrimeActivity, LiuDigtalClock,
     * DefaultConnectivityMonitor or RippleConfig), or the cast in onReceive throws
     * ClassCastException.
     */
    public final Object owner;

    public final int kind;

    public AppBroadcastReceiver(Object owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;

    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {

            case 0:
                PrimeActivity primeActivity = (PrimeActivity) owner;
                // Without a billing manager, nothing is done: no loading indicator is hidden and
                // no dialog is shown.
                if (primeActivity.billingManager != null) {
                    primeActivity.hideLoading();
                    BillingManager manager = primeActivity.billingManager;

                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(primeActivity, AppUtils.getDialogTheme(primeActivity));
                    materialAlertDialogBuilder.setTitle(R.string.prime_fail).setMessage(R.string.prime_fail_msg)
                            .setNegativeButton(R.string.cancel, null);
                    materialAlertDialogBuilder.show();
                }
                break;

            case 1:
                String color = intent.getStringExtra("extra_color");
                // TextUtils.equals accepts null, so a missing extra or any other value leaves all
                // three flags false. The modes then stay as they were, but onWallpaperChange still
                // runs.
                boolean isAuto = TextUtils.equals("Auto", color);
                boolean isDark = TextUtils.equals("Dark", color);
                boolean isLight = TextUtils.equals("Light", color);

                LiuDigtalClock liuDigtalClock = (LiuDigtalClock) owner;
                // When the guard passes, exactly one flag is true, so one mode is switched on and
                // the other two off. For example, "Dark" gives auto false, dark true, light false.
                if (isAuto || isDark || isLight) {
                    LiuDigtalClock.setAutoMode(liuDigtalClock, isAuto);
                    LiuDigtalClock.setDarkMode(liuDigtalClock, isDark);
                    LiuDigtalClock.setLightMode(liuDigtalClock, isLight);

                }
                liuDigtalClock.onWallpaperChange();


                break;
            case 2:
                DefaultConnectivityMonitor monitor = (DefaultConnectivityMonitor) owner;

                boolean wasConnected = monitor.isConnected;
                // The new state replaces the old one before the comparison, so repeated broadcasts
                // that report the same state do nothing.
                monitor.isConnected = DefaultConnectivityMonitor.checkConnected(context);

                if (wasConnected != monitor.isConnected) {

                    Log.isLoggable("ConnectivityMonitor", Log.DEBUG);

                    PurchaseResultHandler handler = monitor.listener;
                    if (monitor.isConnected) {
                        // Requests restart only on a change to connected, while holding the lock
                        // on the handler's cache object. A change to disconnected restarts
                        // nothing.
                        synchronized (handler.cache) {
                            ((RequestTracker) handler.holder).restartRequests();
                        }
                        break;
                    } else
                        handler.getClass();
                    break;
                }
                break;
            default:
                String action = intent.getAction();
                if (action != null && action.equals("action_change_wave_wallpaper")) {
                    RippleConfig config = (RippleConfig) owner;

                    config.changed = true;
                    // A missing key yields an empty path.
                    config.backgroundPath = config.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS).getString("water_ripple_wallpaper_background_path", "");
                    // Read from the same shared-preferences file and mode as the background path,
                    // also with an empty default.
                    config.maskPath = config.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", Context.MODE_MULTI_PROCESS).getString("water_ripple_wallpaper_mask_path", "");
                }
        }
        return;
    }


}
