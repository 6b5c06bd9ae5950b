/*
 * Robolectric tests of broadcast-driven launcher events. Connectivity changes restart tracked
 * requests through a connectivity monitor and notify network listeners, and a widget acts only on
 * create broadcasts that carry its own id. send runs the main looper after each broadcast so
 * receivers have finished before the asserts.
 */
package utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.*;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.*;

import app.billing.PurchaseResultHandler;
import connectivity.*;
import freestyle.FreeStyleWidget;

@RunWith(RobolectricTestRunner.class)
public class LauncherEventsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private void send(Intent intent) {
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void network(boolean on) {
        // Online means an active connected Wi-Fi network; offline means no active network. Either
        // way, the connectivity broadcast follows.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void reconnectRestartsRequestsOnceAndListenersSeeTheNewState() {
        // Starting offline makes the first online broadcast a reconnect.
        network(false);
        RequestTracker tracker = new RequestTracker();
        ArrayList<Boolean> seen = new ArrayList<>();
        tracker.requests.add(() -> seen.add(null));
        new DefaultConnectivityMonitor(context, new PurchaseResultHandler(0, new Object(), tracker)).register();
        NetworkMonitor monitor = new NetworkMonitor(context);
        // A null listener sits ahead of a real one; the expected list shows the next listener is
        // still called.
        monitor.listeners.add(null);
        monitor.listeners.add(() -> seen.add(monitor.available));
        network(true);
        network(true);
        network(false);
        // The leading null is the restarted request, run once although two online broadcasts
        // arrive. Then the listener records true, true and false, once per broadcast.
        assertEquals("[null, true, true, false]", seen.toString());
    }

    @Test
    public void widgetCreatesOnlyForItsId() {
        FreeStyleWidget widget = new FreeStyleWidget(context, 7);
        // Id 8 belongs to another widget, so this one stays uncreated until id 7 arrives.
        send(new Intent(FreeStyleWidget.ACTION_CREATE).putExtra("appWidgetId", 8));
        assertFalse(widget.created);
        send(new Intent(FreeStyleWidget.ACTION_CREATE).putExtra("appWidgetId", 7));
        assertTrue(widget.created);
    }
}
