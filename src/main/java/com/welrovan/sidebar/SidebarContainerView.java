package com.welrovan.sidebar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.billing.RunnableDispatcher;

/**
 * Holds the sidebar; while it is open a dim cover lies over the content and a tap on it closes
 * the sidebar.
 */
public class SidebarContainerView extends FrameLayout {
    public View coverView;
    public boolean expanded;

    public SidebarContainerView(Context context) {
        super(context);
    }

    public void expand() {
        expanded = true;
        if (coverView == null) {
            coverView = new View(getContext());
            coverView.setBackgroundColor(0x66000000);
            coverView.setOnClickListener(v -> post(new RunnableDispatcher(this, 28)));
            addView(coverView, 0);
        }
    }

    public void collapse() {
        expanded = false;
    }
}
