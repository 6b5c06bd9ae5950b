package tasks;

import android.graphics.BitmapFactory;
import android.view.View;

import com.da.config.activity.AppRecommendActivity;

import java.io.File;

import app.billing.PurchaseResultHandler;

/**
 * A UI-thread step on a file: it shows a recommended app's icon (kind 4, the only one).
 */
public final class ActionRunnable implements Runnable {
    public final PurchaseResultHandler owner;
    public final int kind;
    public final File file;
    // Keeps the icon view shown when the file is missing.
    public final boolean keepShown;

    public ActionRunnable(PurchaseResultHandler owner, int kind, File file, boolean keepShown) {
        this.owner = owner;
        this.kind = kind;
        this.file = file;
        this.keepShown = keepShown;
    }

    @Override
    public void run() {
        AppRecommendActivity activity = (AppRecommendActivity) owner.cache;
        if (file.exists()) {
            activity.iconView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            activity.iconView.setVisibility(View.VISIBLE);
        } else if (!keepShown) {
            activity.iconView.setVisibility(View.GONE);
        }
    }
}
