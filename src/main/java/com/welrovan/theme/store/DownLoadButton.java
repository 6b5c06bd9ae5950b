/*
 * A button on ThemeDownloadActivity. When clicked, it applies the activity's theme at once if the
 * theme's folder under StorageUtils.rootPath exists; otherwise it downloads the archive on
 * ThreadExecutor and unpacks it there. The downloading flag, read and written only on the main
 * thread, blocks a second download until the result is posted back. On failure the download label
 * returns and a toast is shown.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.ThemeActivityCallback;
import common.AppUtils;
import common.ThreadExecutor;
import model.LocalWallpaperInfo;
import storage.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import launcher.launcher.note.R;

/**
 * The detail screen's button: downloads the theme archive, unpacks it to
 * StorageUtils.rootPath + name + "/" with the progress in its text, then calls
 * callback.applyTheme(). An already unpacked theme applies at once.
 */
public class DownLoadButton extends AppCompatTextView implements View.OnClickListener {
    public ThemeActivityCallback callback;
    public boolean downloading;

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.theme_download);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The button must sit in a ThemeDownloadActivity; any other context throws
        // ClassCastException here.
        LocalWallpaperInfo theme = ((ThemeDownloadActivity) getContext()).themeData;
        if (theme == null || downloading || callback == null) {
            return;
        }
        // trim() keeps stray spaces in the name out of the folder path.
        File dir = new File(StorageUtils.rootPath + theme.name.trim());
        if (dir.isDirectory()) {
            callback.applyTheme();
            return;
        }
        downloading = true;
        ThreadExecutor.execute(() -> {
            boolean done = download(theme.downloadUrl, dir);
            // The result is handled back on the main thread, where downloading and the text may be
            // changed.
            post(() -> {
                downloading = false;
                setText(done ? R.string.theme_apply : R.string.theme_download);
                if (done) {
                    callback.applyTheme();
                } else {
                    AppUtils.makeToast(getContext(), R.string.theme_download_failed, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    // Downloads the archive beside `dir`, then unpacks it into a folder renamed to `dir` once whole.
    public boolean download(String url, File dir) {
        // Both files sit beside dir, so the final rename stays within one parent directory.
        File zip = new File(dir.getPath() + ".zip"), temp = new File(dir.getPath() + ".part");
        InputStream in = null;
        FileOutputStream out = null;
        try {
            URLConnection connection = new URL(url).openConnection();
            // getContentLength is -1 when the server sends no length, and the percentages then
            // stay empty.
            long length = connection.getContentLength(), read = 0;
            in = connection.getInputStream();
            dir.getParentFile().mkdirs();
            out = new FileOutputStream(zip);
            byte[] buffer = new byte[8192];
            String shown = null;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                read += n;
                // Example: 512,000 of 2,048,000 bytes gives 25%; integer division makes the text
                // step one whole percent at a time.
                String percent = length > 0 ? read * 100 / length + "%" : "";
                // The label is posted only when its text changes.
                if (!percent.equals(shown)) {
                    shown = percent;
                    post(() -> setText(percent));
                }
            }
            out.close();
            in.close();
            in = new ZipInputStream(new FileInputStream(zip));
            for (ZipEntry entry; (entry = ((ZipInputStream) in).getNextEntry()) != null; ) {
                File file = new File(temp, entry.getName());
                file.getParentFile().mkdirs();
                if (!entry.isDirectory()) {
                    out = new FileOutputStream(file);
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                }
            }
            zip.delete();
            // False if the rename fails, which the caller reports as a failed download.
            return temp.renameTo(dir);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            AppUtils.closeInput(in);
            AppUtils.closeOutput(out);
        }
    }
}
