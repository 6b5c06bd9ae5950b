package launcher.launcher.note;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.i0_2;

/**
 * Sets what the ad callbacks read when the app starts: the application Context and a main-looper
 * Handler.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        i0_2.l = this;
        i0_2.h = new Handler(Looper.getMainLooper());
    }
}
