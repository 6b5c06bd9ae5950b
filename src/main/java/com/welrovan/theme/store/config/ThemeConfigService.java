package com.welrovan.theme.store.config;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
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
import common.ThreadExecutor;

/**
 * Refreshes the theme catalogue document (URL from the "theme_config_url" setting): when the
 * fetched document is newer than the version passed in "extra_theme_version" and the one stored
 * under that key, it is cached, its version stored, and the theme screens are told to reload.
 */
public class ThemeConfigService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int version = intent == null ? 0 : intent.getIntExtra("extra_theme_version", 0);
        Context context = getApplicationContext();
        ThreadExecutor.execute(() -> {
            // A page's first load may have fetched and stored the document since this start.
            int stored = PreferenceManager.getDefaultSharedPreferences(context).getInt("extra_theme_version", 0);
            if (fetch(context, Math.max(version, stored)) != null) {
                context.sendBroadcast(new Intent("com.welrovan.themeaction_installed_theme").setPackage(context.getPackageName()));
            }
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static String configUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("theme_config_url", "");
    }

    public static File cacheFile(Context context) {
        return new File(context.getFilesDir(), "theme_config.json");
    }

    public static String readCache(Context context) {
        return AppUtils.readFile(cacheFile(context));
    }

    // Fetches the document; returns it when it is newer than `version` and now cached, else null.
    public static String fetch(Context context, int version) {
        String url = configUrl(context);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        InputStream in = null;
        FileOutputStream cache = null;
        try {
            in = new URL(url).openStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            String json = bytes.toString("UTF-8");
            int newVersion = new JSONObject(json).optInt("version");
            if (newVersion <= version) {
                return null;
            }
            cache = new FileOutputStream(cacheFile(context));
            cache.write(bytes.toByteArray());
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("extra_theme_version", newVersion).apply();
            return json;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            AppUtils.closeInput(in);
            AppUtils.closeOutput(cache);
        }
    }
}
