/*
 * Runs a single apply. onCreate registers the finish receiver, shows a dialog the user cannot
 * cancel, and broadcasts the apply request within this package. It then starts a background task
 * to set the theme's wallpaper if a wallpaper file exists. Dismissing the dialog is what finishes
 * the activity, and onDestroy unregisters the receiver registered in onCreate.
 */
package com.welrovan.theme.store;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.billing.BroadcastDispatcher;
import app.util.BackgroundTask;
import common.ThreadExecutor;
import storage.StorageUtils;

import launcher.launcher.note.R;

/**
 * Applies an installed (unpacked) theme, extras "EXTRA_THEME_NAME" and "EXTRA_THEME_PKG": shows the
 * applying dialog, sends the apply action and sets the theme's wallpaper off the UI thread. The
 * answer closes the dialog (BroadcastDispatcher kind 1), and with it this screen.
 */
public class ThemeApplyActivity extends AppCompatActivity {
    public Dialog applyingDialog;
    public BroadcastDispatcher finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("EXTRA_THEME_NAME");
        finishReceiver = new BroadcastDispatcher(this, 1);
        // The receiver is registered before the request is sent, so it is in place when the answer
        // comes. It is not exported, so only this app can deliver to it.
        ContextCompat.registerReceiver(this, finishReceiver, new IntentFilter(getPackageName() + "_THEME_APPLY_FINISH_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        applyingDialog = new Dialog(this, R.style.ThemeApplyDialog);
        applyingDialog.setContentView(R.layout.theme_applying_dialog);
        // Back cannot dismiss the dialog. Only a dismiss from code closes it and, through the
        // listener, the screen.
        applyingDialog.setCancelable(false);
        applyingDialog.setOnDismissListener(dialog -> finish());
        applyingDialog.show();

        Intent applyIntent = new Intent(getPackageName() + ".ACTION_APPLY_THEME");
        // The same name goes out under both EXTRA_THEME_FILE_NAME and EXTRA_THEME_NAME.
        applyIntent.putExtra("EXTRA_THEME_FILE_NAME", name);
        applyIntent.putExtra("EXTRA_THEME_PKG", getIntent().getStringExtra("EXTRA_THEME_PKG"));
        applyIntent.putExtra("EXTRA_THEME_NAME", name);
        // setPackage keeps the broadcast inside this app.
        applyIntent.setPackage(getPackageName());
        sendBroadcast(applyIntent);

        // rootPath is joined without a separator, so it must end with one. The jpg is preferred,
        // and the png is tried only when no jpg exists. With neither file, no wallpaper task runs.
        String wallpaperPath = StorageUtils.rootPath + name + "/wallpaper.jpg";
        if (!StorageUtils.fileExists(wallpaperPath)) {
            wallpaperPath = StorageUtils.rootPath + name + "/wallpaper.png";
        }
        if (StorageUtils.fileExists(wallpaperPath)) {
            ThreadExecutor.execute(new BackgroundTask(0, this, wallpaperPath));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }
}
