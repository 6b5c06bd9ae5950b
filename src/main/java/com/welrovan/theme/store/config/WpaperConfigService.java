/*
 * onStartCommand reads the URL setting. When a URL is set, it runs fetch on a new thread and stops
 * that start id afterwards; with no URL it stops at once. fetch downloads the whole document,
 * compares its "version" and writes it with its own URL added. It then stores the version and
 * broadcasts the online action inside the package. Any exception in the download, parse or write
 * is logged and ends that fetch.
 */
package com.welrovan.theme.store.config;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import common.AppUtils;

/**
 * Fetches the wallpaper catalogue from the URL stored under "wallpaper_config_url" when it is
 * newer than the "new_wallpaper_version" passed, caches it for AppUtils.readCachedJson(), stores
 * its version and tells the store screens.
 */
public class WpaperConfigService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent counts as version 0, so any positive document version is newer.
        int version = intent != null ? intent.getIntExtra("new_wallpaper_version", 0) : 0;
        String url = PreferenceManager.getDefaultSharedPreferences(this).getString("wallpaper_config_url", "");
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Network work cannot run on the main thread, hence the separate thread.
        new Thread(() -> {
            fetch(url, version);
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    public void fetch(String url, int version) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = new URL(url).openStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop stops at end of stream (-1). read returns 0 only for an empty buffer, which
            // an 8192-byte buffer never is.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONObject doc = new JSONObject(bytes.toString("UTF-8"));
            // getInt throws when "version" is missing or not a number, which aborts the fetch
            // before anything is cached.
            int newVersion = doc.getInt("version");
            File file = new File(AppUtils.cacheRoot + AppUtils.WALLPAPER_JSON);
            // A missing cache file forces a write even when the version is not newer. For example,
            // passed 5, document 5 and no file still caches the document.
            if (newVersion <= version && file.exists()) {
                return;
            }
            // The document's own URL, against which its relative URLs resolve.
            doc.put("url", url);
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            out.write(doc.toString().getBytes("UTF-8"));
            out.close();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The version is stored only after the file is written, so a failed write leaves the
            // old version in place.
            prefs.edit().putInt("new_wallpaper_version", newVersion).apply();
            sendBroadcast(new Intent("com.welrovan.theme_WALLPAPER_ONLINE_ACTION").setPackage(getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.close(in);
            AppUtils.close(out);
        }
    }
}
