/*
 * Static helpers for collection and file-path checks, a network check, a null check, a media Uri
 * test and a toast guard. Most need no Context argument because appContext reaches the running
 * application through ActivityThread by reflection. rootPath is built from that context once, when
 * the class loads.
 */
package storage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;

public class StorageUtils {
    // The theme unpack root: each theme lives in rootPath + name + "/".
    public static String rootPath;

    static {
        Context context = appContext();
        // With no application at class load the prefix is empty, so rootPath becomes
        // "/.ThemePlay/" from the filesystem root.
        rootPath = (context == null ? "" : context.getFilesDir().getPath()) + "/.ThemePlay/";
    }

    // The application context, for the checks that are called without one.
    public static Context appContext() {
        // Calls ActivityThread.currentApplication reflectively; any failure, such as the class or
        // method being absent, yields null.
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null and empty both count as empty; hasItems and isEmpty are both derived from this one
     * test.
     */
    public static boolean isNotEmpty(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean hasItems(Collection collection) {
        return isNotEmpty(collection);
    }

    public static boolean isEmpty(Collection collection) {
        return !isNotEmpty(collection);
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isNetworkConnected() {
        // Needs a running application, because the result of appContext() is used without a null
        // check.
        ConnectivityManager manager = (ConnectivityManager) appContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing manager and no active network read as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean hasConnection() {
        return isNetworkConnected();
    }

    // Throws NullPointerException(message) on null.
    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static boolean isMediaUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    // On API 24 and 25 a toast shown after its window token died throws BadTokenException from
    // the toast's own handler; the handler is wrapped so that this is swallowed.
    public static void fixToast(Toast toast) {
        try {
            // mTN and mHandler are private framework fields; if either is absent, the outer catch
            // leaves the toast unchanged.
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            Handler handler = (Handler) handlerField.get(tn);
            // The wrapper runs on the original handler's Looper and forwards each message to it,
            // so the toast behaves as before except that BadTokenException ends here.
            handlerField.set(tn, new Handler(handler.getLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    try {
                        handler.dispatchMessage(msg);
                    } catch (WindowManager.BadTokenException ignored) {
                    }
                }
            });
        } catch (Exception ignored) {
        }
    }
}
