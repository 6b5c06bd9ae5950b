package connectivity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import app.billing.AppBroadcastReceiver;
import app.billing.PurchaseResultHandler;
import storage.StorageUtils;

/**
 * Watches connectivity while registered and tells the listener (built with the request-manager
 * lock and its RequestTracker) so that requests restart once the device is connected again.
 */
public final class DefaultConnectivityMonitor {
    public final Context context;
    public final PurchaseResultHandler listener;
    public boolean isConnected;
    public final AppBroadcastReceiver receiver = new AppBroadcastReceiver(this, 2);

    public DefaultConnectivityMonitor(Context context, PurchaseResultHandler listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void register() {
        isConnected = checkConnected(context);
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static boolean checkConnected(Context context) {
        return StorageUtils.isNetworkConnected();
    }
}
