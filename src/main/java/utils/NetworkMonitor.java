/*
 * Holds whether the device is online. The value is seeded at construction, and a receiver is
 * registered for connectivity broadcasts.
 */
package utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.billing.BroadcastDispatcher;
import storage.StorageUtils;

/**
 * Keeps whether a network is available and tells its listeners on every change.
 */
public final class NetworkMonitor {
    public boolean available;
    public final ArrayList<NetworkListener> listeners = new ArrayList<>();

    public NetworkMonitor(Context context) {
        // The first value is read synchronously, so available is set before any broadcast arrives.
        available = StorageUtils.isNetworkConnected();
        // Connectivity broadcasts go to a BroadcastDispatcher holding this monitor with kind 7,
        // registered on the application context.
        ContextCompat.registerReceiver(context.getApplicationContext(), new BroadcastDispatcher(this, 7), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
