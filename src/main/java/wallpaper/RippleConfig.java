package wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import app.billing.AppBroadcastReceiver;

/**
 * The water-ripple wallpaper's two image paths (relative to the external storage root). They are
 * reloaded, and changed set, whenever "action_change_wave_wallpaper" arrives.
 */
public class RippleConfig {
    public final Context context;
    public final AppBroadcastReceiver receiver;
    public boolean changed;
    public String backgroundPath;
    public String maskPath;

    public RippleConfig(Context context) {
        this.context = context;
        receiver = new AppBroadcastReceiver(this, 3);
        // The first load goes through the same receiver.
        receiver.onReceive(context, new Intent("action_change_wave_wallpaper"));
        ContextCompat.registerReceiver(context, receiver, new IntentFilter("action_change_wave_wallpaper"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void release() {
        context.unregisterReceiver(receiver);
    }
}
