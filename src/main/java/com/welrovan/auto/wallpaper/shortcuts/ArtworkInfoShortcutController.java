/*
 * Keeps a single dynamic shortcut with id "artwork_info" in step with the current artwork:
 * onArtworkChanged posts a DeferredAction carrying the artwork to the main looper, and
 * handleArtwork does the shortcut work. With a web page, the shortcut is labelled with the title,
 * or "Artwork info" when the title is null or empty, and opens the page with ACTION_VIEW.
 */
package com.welrovan.auto.wallpaper.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.profileinstaller.DeferredAction;

import com.welrovan.auto.wallpaper.room.Artwork;

import java.util.Collections;

/**
 * Keeps the "artwork info" app shortcut pointing at the current artwork's page.
 */
public final class ArtworkInfoShortcutController {
    public static final String SHORTCUT_ID = "artwork_info";
    public final Context context;

    public ArtworkInfoShortcutController(Context context) {
        this.context = context.getApplicationContext();
    }

    public void onArtworkChanged(Artwork artwork) {
        new Handler(Looper.getMainLooper()).post(new DeferredAction(22, this, artwork));
    }

    public static void handleArtwork(ArtworkInfoShortcutController controller, Artwork artwork) {
        // ShortcutManager only exists from API 25, so older devices get no shortcut at all.
        if (Build.VERSION.SDK_INT < 25) {
            return;
        }
        ShortcutManager manager = controller.context.getSystemService(ShortcutManager.class);
        // An artwork with no page has no info to open, so the shortcut goes.
        if (artwork == null || artwork.webUri == null) {
            manager.removeDynamicShortcuts(Collections.singletonList(SHORTCUT_ID));
            return;
        }
        ShortcutInfo info = new ShortcutInfo.Builder(controller.context, SHORTCUT_ID)
                .setShortLabel(TextUtils.isEmpty(artwork.title) ? "Artwork info" : artwork.title)
                .setIntent(new Intent(Intent.ACTION_VIEW, artwork.webUri))
                .build();
        // setDynamicShortcuts replaces every dynamic shortcut of the app with this one-item list,
        // not only the one with this id.
        manager.setDynamicShortcuts(Collections.singletonList(info));
    }
}
