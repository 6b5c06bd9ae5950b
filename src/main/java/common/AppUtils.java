package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import model.WallpaperData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.File;

import storage.StorageUtils;

public class AppUtils {

    // The page that started a video wallpaper, kept until the chooser returns to its activity.
    public static android.view.View pendingWallpaperView;

    public static void setPendingWallpaperView(Activity activity, android.view.View view) {
        pendingWallpaperView = view;
    }

    // The video path that VideoWallpaperService plays (mode 4 = MODE_MULTI_PROCESS).
    public static void setVideoPath(Context context, String path) {
        context.getSharedPreferences("video_path_name", 4).edit().putString("video_path", path).commit();
    }

    // Whether the current live wallpaper is the given service.
    public static boolean isLiveWallpaperRunning(Context context, String serviceClassName) {
        android.app.WallpaperInfo info = android.app.WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && info.getServiceName().equals(serviceClassName);
    }

    // Makes sure the app's theme folder exists before a screen uses it.
    public static void init() {
        new File(StorageUtils.rootPath).mkdirs();
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeTextToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }

    // Analytics events go to the log; no analytics service is bundled.
    public static void logEvent(Context context, String event, String value) {
        Log.i("AppUtils", event + "=" + value);
    }

    public static void logEvent(Context context, String event) {
        logEvent(context, event, "");
    }

    // Frees the decoded images a closing screen leaves in memory.
    public static void release(Activity activity) {
        Glide.get(activity).clearMemory();
    }

    public static void closeInput(Closeable in) {
        close(in);
    }

    public static void closeOutput(Closeable out) {
        close(out);
    }

    public static void close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ignored) {
        }
    }

    // The app's cache folder, ending with "/"; WpaperConfigService caches the wallpaper catalogue in it.
    public static String cacheRoot = StorageUtils.appContext().getCacheDir().getPath() + "/";
    public static final String WALLPAPER_JSON = "wallpaper_config.json";

    // The wallpaper catalogue last cached by WpaperConfigService, or null when there is none.
    public static String readCachedJson() {
        return readFile(new File(cacheRoot + WALLPAPER_JSON));
    }

    // The file's text (UTF-8), or null when it is missing or cannot be read.
    public static String readFile(File file) {
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            byte[] bytes = new byte[(int) file.length()];
            in = new DataInputStream(new FileInputStream(file));
            in.readFully(bytes);
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    // The catalogue's wallpapers; their URLs are resolved against the document's own "url".
    public static ArrayList parseWallpapers(String json) {
        ArrayList<WallpaperData> wallpapers = new ArrayList<>();
        try {
            JSONObject doc = new JSONObject(json);
            String base = doc.optString("url", null);
            JSONArray items = doc.optJSONArray("wallpapers");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                WallpaperData wallpaper = new WallpaperData();
                wallpaper.id = item.optString("id");
                wallpaper.name = item.optString("name");
                wallpaper.imageUrl = resolveUrl(base, item.optString("imageUrl"));
                wallpaper.thumbnail = resolveUrl(base, item.optString("thumbnail", item.optString("imageUrl")));
                wallpaper.category = item.optString("category");
                wallpaper.enabled = item.optBoolean("enabled", true);
                JSONArray tags = item.optJSONArray("tags");
                for (int j = 0; tags != null && j < tags.length(); j++) {
                    wallpaper.tags.add(tags.getString(j));
                }
                wallpapers.add(wallpaper);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wallpapers;
    }

    // An empty URL stays empty rather than becoming the base itself.
    public static String resolveUrl(String base, String url) {
        try {
            return base == null || url.isEmpty() ? url : new URL(new URL(base), url).toString();
        } catch (MalformedURLException e) {
            return url;
        }
    }

    // The packages of the installed apps that offer wallpapers (they answer ACTION_SET_WALLPAPER).
    public static ArrayList loadInstalledPackages() {
        ArrayList<String> packages = new ArrayList<>();
        Context context = StorageUtils.appContext();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_SET_WALLPAPER), 0)) {
            if (!packages.contains(info.activityInfo.packageName)) {
                packages.add(info.activityInfo.packageName);
            }
        }
        return packages;
    }

    // 0 lets a Material dialog take the materialAlertDialogTheme of the context's theme.
    public static int getDialogTheme(Context context) {
        return 0;
    }
}
