package launcher.launcher.note;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.DailyAdCounters;

/**
 * Sets what the ad callbacks read when the app starts: the application Context and a main-looper
 * Handler.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        DailyAdCounters.appContext = this;
        DailyAdCounters.handler = new Handler(Looper.getMainLooper());
    }
}
