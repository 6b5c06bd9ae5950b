package com.gn8.launcher.graphics;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a preview of the home screen in a host view until destroyed.
 */
public class PreviewSurfaceRenderer {
    public View previewView;

    public PreviewSurfaceRenderer(View previewView) {
        this.previewView = previewView;
    }

    public void destroy() {
        if (previewView != null && previewView.getParent() instanceof ViewGroup) {
            ((ViewGroup) previewView.getParent()).removeView(previewView);
        }
        previewView = null;
    }
}
