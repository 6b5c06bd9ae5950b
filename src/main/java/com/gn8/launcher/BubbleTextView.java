package com.gn8.launcher;

import android.content.Context;
import android.widget.TextView;

import app.wrapper.TaskRunnable;

/**
 * An app icon's label; a label change is applied on the next pass of the UI thread.
 */
public class BubbleTextView extends TextView {
    public CharSequence pendingLabel;

    public BubbleTextView(Context context) {
        super(context);
    }

    public void applyLabel(CharSequence label) {
        pendingLabel = label;
        post(new TaskRunnable(this, 6));
    }

    public static void runPendingUpdate(BubbleTextView view) {
        if (view.pendingLabel != null) {
            view.setText(view.pendingLabel);
            view.pendingLabel = null;
        }
    }
}
