/*
 * Acts as one of several unrelated handlers, depending on which constructor built it, with `owner`
 * and `state` holding different types in each case. The no-argument constructor serves releaseLock
 * with a map of WriteLock entries. The stream pair serves the two decode callbacks. An object and
 * list pair serves back, which refills a ThemeLatestView. A Context and zzgu pair serves b and c,
 * which log billing events. A bare Context moves a saved-wallpaper database file and opens a
 * SavedWallpaperDbHelper. Each method casts both fields to the types its own constructor stores,
 * so calling it on an instance built another way throws ClassCastException.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgu;
import com.google.android.gms.internal.play_billing.zzhd;
import com.google.android.gms.internal.play_billing.zzhe;
import com.welrovan.theme.store.ThemeLatestView;

import app.billing.LocalWallpaperScanner;
import app.billing.ViewHostWrapper;

import decode.BufferedStream;

import diskcache.WriteLock;

import pool.BitmapRecycler;

import streams.ErrorCapturingStream;

import storage.StorageUtils;

import wallpaperdb.SavedWallpaperDbHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class AppEventHandler implements common.StringCallback, decode.DecodeListener, com.android.billingclient.api.d0_2 {
    /**
     * Typed as Object because each constructor stores something different here; only the Context
     * constructor and the no-argument one create the value themselves.
     */
    public final Object owner;
    public Object state;

    /**
     * `state` maps keys to WriteLock entries, which are used by releaseLock.
     */
    public AppEventHandler() {
        this.state = new HashMap<>();
        this.owner = new ViewHostWrapper(8);
    }

    @Override // decode.DecodeListener
    public void onReset() {
        // The mark limit is raised to the whole buffer length while holding the stream's own
        // monitor.
        BufferedStream stream = (BufferedStream) this.state;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    public void releaseLock(String key) {
        WriteLock keyLock;
        // The lookup, decrement and removal all happen under this handler's monitor, so two
        // releases of the same key can't both see the same count.
        synchronized (this) {
            Object entry = ((HashMap) this.state).get(key);
            StorageUtils.checkNotNull(entry, "Argument must not be null");
            keyLock = (WriteLock) entry;
            int count = keyLock.interestedThreads;
            // A count below 1 means the key is released more times than it was acquired; the map
            // is left untouched and nothing is unlocked.
            if (count < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key + ", interestedThreads: " + keyLock.interestedThreads);
            }
            int remaining = count - 1;
            keyLock.interestedThreads = remaining;
            // Example: a count of 2 becomes 1 and the entry stays in the map; a count of 1 becomes
            // 0, so the entry is removed and passed to the owner's release.
            if (remaining == 0) {
                WriteLock removed = (WriteLock) ((HashMap) this.state).remove(key);
                // Guards that the entry taken out of the map is the very one whose count just
                // reached zero.
                if (!removed.equals(keyLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + keyLock + ", but actually removed: " + removed + ", safeKey: " + key);
                }
                ((ViewHostWrapper) this.owner).release(removed);
            }
        }
        // The unlock runs after leaving the synchronized block, so this handler's monitor is not
        // held while unlocking. It is reached only when no exception was thrown above.
        keyLock.lock.unlock();
    }

    /**
     * Wraps the event with the zzgu held in `state` and sends the result to the owner's a. A null
     * event is dropped without logging.
     */
    public void b(zzga event) {
        if (event == null) {
            return;
        }
        try {
            zzhd builder = zzhe.zzy();
            builder.zzn((zzgu) this.state);
            builder.zzl(event);
            ((com.android.billingclient.api.f0_2) this.owner).a(builder.zzf());
        } catch (Throwable th) {
            // Any failure while building or sending is logged and swallowed, so logging never
            // throws into the caller.
            zzb.zzl("BillingLogger", "Unable to log.", th);
        }
    }

    @Override // common.StringCallback
    public void back(String str) {
        ThemeLatestView latestView = (ThemeLatestView) this.owner;
        // The list is cleared and refilled under its own lock, so code synchronizing on it never
        // sees it half-replaced.
        synchronized (latestView.themes) {
            latestView.themes.clear();
            latestView.themes.addAll((ArrayList) this.state);
        }
        View view = (ThemeLatestView) this.owner;
        // getClass throws NullPointerException if the owner is null, before post is reached.
        view.getClass();
        // View.post defers the scan to the view's UI thread message queue, after the list has been
        // replaced.
        view.post(new LocalWallpaperScanner(view, 1));
    }

    /**
     * Same as b, except the event goes through zzm instead of zzl.
     */
    public void c(zzge event) {
        if (event == null) {
            return;
        }
        try {
            zzhd builder = zzhe.zzy();
            builder.zzn((zzgu) this.state);
            builder.zzm(event);
            ((com.android.billingclient.api.f0_2) this.owner).a(builder.zzf());
        } catch (Throwable th) {
            zzb.zzl("BillingLogger", "Unable to log.", th);
        }
    }

    @Override // decode.DecodeListener
    public void onLoadComplete(Bitmap bitmap, BitmapRecycler recycler) {
        try {
            // When the error stream has captured an IOException, the decoded bitmap is handed back
            // to the recycler before rethrowing, so a failed load doesn't keep it.
            IOException iOException = ((ErrorCapturingStream) this.owner).error;
            if (iOException != null) {
                if (bitmap != null) {
                    recycler.recycle(bitmap);
                }
                throw iOException;
            }
        } catch (Throwable th) {
            // sneakyThrow lets the checked IOException leave a method that declares no exceptions.
            throw sneakyThrow(th);
        }
    }

    public AppEventHandler(Context context) {
        File file = new File(context.getCacheDir(), "saved_wallpaper_images.db");
        File databasePath = context.getDatabasePath("saved_wallpaper_images.db");
        // An existing file in the cache directory is moved to the database path before the helper
        // is created.
        if (file.exists()) {
            file.renameTo(databasePath);
        }
        this.state = new SavedWallpaperDbHelper(context, 1);
        this.owner = context;
    }

    public AppEventHandler(BufferedStream stream, ErrorCapturingStream errorStream) {
        this.state = stream;
        this.owner = errorStream;
    }

    public AppEventHandler(Object obj, ArrayList arrayList) {
        this.owner = obj;
        this.state = arrayList;
    }

    public AppEventHandler(Context context, zzgu config) {
        this.owner = new com.android.billingclient.api.f0_2(context);
        this.state = config;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time. Callers write `throw sneakyThrow(th)`
        // so the compiler treats the path as ended.
        throw (T) thrown;
    }
}
