/*
 * Listens for package and external-app broadcasts with one receiver, registered against the
 * application context with two filters. The receiver is a BroadcastDispatcher of kind 9 tied to
 * this monitor.
 */
package packagemonitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;

import app.billing.BroadcastDispatcher;

/**
 * Relays package added, removed and changed and external-apps broadcasts to its callbacks.
 */
public final class PackageMonitor {
    public Collection callbacks = new ArrayList();

    public PackageMonitor(Context context) {
        Context app = context.getApplicationContext();
        BroadcastDispatcher receiver = new BroadcastDispatcher(this, 9);
        // Package added, removed and changed broadcasts carry package: data, so this filter needs
        // the package scheme. The external-apps broadcasts carry no data and would not match a
        // filter with a scheme, which is why they get a separate filter.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        // Not exported, so other apps cannot send to this receiver.
        ContextCompat.registerReceiver(app, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        IntentFilter external = new IntentFilter(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        external.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        ContextCompat.registerReceiver(app, receiver, external, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public Collection getCallbacks() {
        // Returns the live collection itself, so changes made through it change what the monitor
        // holds.
        return callbacks;
    }
}
