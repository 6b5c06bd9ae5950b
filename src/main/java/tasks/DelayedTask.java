package tasks;

import com.welrovan.theme.store.ThemeEachCategoryActivity;

/**
 * A task posted with a delay; kind selects what it ends.
 */
public final class DelayedTask implements Runnable {
    public final ThemeEachCategoryActivity activity;
    public final int kind;

    public DelayedTask(ThemeEachCategoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // The loading wait is over: a dialog still up (nothing arrived) is closed, so that
                // the next broadcast may start a new load.
                if (activity.progressDialog != null) {
                    if (activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                    activity.progressDialog = null;
                }
                return;
            default:
                return;
        }
    }
}
