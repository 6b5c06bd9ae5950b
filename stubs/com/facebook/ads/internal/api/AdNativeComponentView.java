// Stand-in for the Facebook Audience Network SDK internal AdNativeComponentView: its access$NNN
// helpers make the plain FrameLayout calls.
package com.facebook.ads.internal.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Gives each of the thirteen methods declared by AdComponentViewParentApi a static helper that
 * takes the view first, so code outside the class can reach protected View calls such as onMeasure
 * and setMeasuredDimension.
 */
public class AdNativeComponentView extends FrameLayout {
    public AdNativeComponentView(Context context) {
        super(context);
    }

    public static void access$001(AdNativeComponentView v, ViewGroup.LayoutParams params) {
        v.setLayoutParams(params);
    }

    public static void access$101(AdNativeComponentView v, int widthMeasureSpec, int heightMeasureSpec) {
        v.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static void access$201(AdNativeComponentView v, int measuredWidth, int measuredHeight) {
        v.setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public static void access$301(AdNativeComponentView v) {
        v.onAttachedToWindow();
    }

    public static void access$401(AdNativeComponentView v) {
        v.onDetachedFromWindow();
    }

    public static void access$501(AdNativeComponentView v, View child) {
        v.bringChildToFront(child);
    }

    public static void access$601(AdNativeComponentView v, boolean hasWindowFocus) {
        v.onWindowFocusChanged(hasWindowFocus);
    }

    public static void access$701(AdNativeComponentView v, View changedView, int visibility) {
        v.onVisibilityChanged(changedView, visibility);
    }

    public static void access$801(AdNativeComponentView v, View child, int index, ViewGroup.LayoutParams params) {
        v.addView(child, index, params);
    }

    public static void access$901(AdNativeComponentView v, View child) {
        v.addView(child);
    }

    public static void access$1001(AdNativeComponentView v, View child, int index) {
        v.addView(child, index);
    }

    public static void access$1101(AdNativeComponentView v, View child, ViewGroup.LayoutParams params) {
        v.addView(child, params);
    }

    public static void access$1201(AdNativeComponentView v, View child, int width, int height) {
        v.addView(child, width, height);
    }
}
