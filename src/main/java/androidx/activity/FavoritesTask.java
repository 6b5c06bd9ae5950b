package androidx.activity;

import android.os.Handler;
import android.os.Looper;

import com.gn8.launcher.Launcher;

import app.billing.BillingHolder;
import favorites.FavoritesDatabase;

/**
 * The app's own background steps under the name its callers give; kind selects the step.
 * Kind 4 opens the launcher's favorites; kind 18 follows a recorded launch.
 */
public final class FavoritesTask implements Runnable {
    public final Object target;
    public final int kind;

    public FavoritesTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                Launcher launcher = (Launcher) target;
                launcher.favorites = new FavoritesDatabase(launcher);
                return;
            }
            default: {
                // The listeners are told on the main thread.
                FavoritesDatabase database = (FavoritesDatabase) target;
                new Handler(Looper.getMainLooper()).post(() -> new BillingHolder(database).back(null));
                return;
            }
        }
    }
}
