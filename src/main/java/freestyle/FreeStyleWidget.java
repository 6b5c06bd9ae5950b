package freestyle;

import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import app.billing.BroadcastDispatcher;

/**
 * A free-style widget waits, from its creation, for the broadcast that says it was created.
 */
public final class FreeStyleWidget {
    public static final String ACTION_CREATE = "com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE";

    public final Context context;
    public final int appWidgetId;
    public boolean created;
    public final BroadcastDispatcher receiver = new BroadcastDispatcher(this, 10);

    public FreeStyleWidget(Context context, int appWidgetId) {
        this.context = context.getApplicationContext();
        this.appWidgetId = appWidgetId;
        // The widget host that sends the broadcast is another app.
        ContextCompat.registerReceiver(this.context, receiver, new IntentFilter(ACTION_CREATE), ContextCompat.RECEIVER_EXPORTED);
    }

    public void onWidgetCreated(int appWidgetId) {
        created = true;
        context.unregisterReceiver(receiver);
    }
}
