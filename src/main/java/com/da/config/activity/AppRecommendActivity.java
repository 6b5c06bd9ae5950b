/*
 * Reads the package name and icon URL from the launching intent and shows an empty ImageView. It
 * then hands AsyncLoader two things: a task that copies the icon URL's bytes into the file
 * FileUtils picks for that package, and a PurchaseResultHandler built for this activity.
 */
package com.da.config.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.billing.PurchaseResultHandler;
import common.AsyncLoader;
import files.FileUtils;

/**
 * Recommends an app (extras "package" and "icon_url"): its icon is fetched to a file in the
 * background and shown once there.
 */
public class AppRecommendActivity extends Activity {
    public static final class AppInfo {
        public String packageName;
        public String iconUrl;
    }

    public final AppInfo appInfo = new AppInfo();
    public ImageView iconView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appInfo.packageName = getIntent().getStringExtra("package");
        appInfo.iconUrl = getIntent().getStringExtra("icon_url");
        iconView = new ImageView(this);
        setContentView(iconView);
        PurchaseResultHandler handler = new PurchaseResultHandler(0, this, getApplicationContext());
        AsyncLoader.load(() -> {
            // With no icon_url extra the task writes nothing.
            if (appInfo.iconUrl != null) {
                try (InputStream in = new URL(appInfo.iconUrl).openStream(); OutputStream out = new FileOutputStream(FileUtils.getFile(this, appInfo.packageName))) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream. Any
                    // failure is printed and ends the copy, leaving whatever was already written,
                    // and try-with-resources closes both streams either way.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, handler);
    }
}
