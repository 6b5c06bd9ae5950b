package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.store.ThemeDownloadActivity;

/**
 * Ends a flow when its "finished" broadcast arrives; kind selects the target's type.
 */
public final class FinishReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public FinishReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 2:
                // The theme is applied: the dialog closes and so does the detail screen.
                ThemeDownloadActivity activity = (ThemeDownloadActivity) target;
                if (activity.applyDialog != null && activity.applyDialog.isShowing()) {
                    activity.applyDialog.dismiss();
                }
                activity.finish();
                return;
            default:
                return;
        }
    }
}
