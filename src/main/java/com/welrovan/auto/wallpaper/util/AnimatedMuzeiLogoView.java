/*
 * Draws a white arc from the top that grows clockwise over TRACE_TIME from startTime while in
 * state 1. Once the arc reaches a full circle, the view switches to state 2 and draws a filled
 * disc. State 0 draws nothing. Callers set startTime before entering state 1, and setState reports
 * only real changes to the listener.
 */
package com.welrovan.auto.wallpaper.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The logo: traced (state 1) from startTime, then filled (state 2).
 */
public class AnimatedMuzeiLogoView extends View {
    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    public static final long TRACE_TIME = 1000L;
    public long startTime;
    public int state;
    public OnStateChangeListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimatedMuzeiLogoView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void setState(int state) {
        if (this.state != state) {
            this.state = state;
            if (listener != null) {
                listener.onStateChanged(state);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == 0) {
            return;
        }
        // Clamped to 1 so the sweep never passes 360 degrees; for example, 400 ms after startTime
        // the sweep is 0.4 * 360 = 144 degrees.
        float progress = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) TRACE_TIME);
        if (state == 1 && progress >= 1f) {
            setState(2);
        }
        paint.setStyle(state == 2 ? Paint.Style.FILL : Paint.Style.STROKE);
        float inset = paint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90f, 360f * progress, state == 2, paint);
        // Only the trace needs further frames; the filled state does not change.
        if (state == 1) {
            postInvalidateOnAnimation();
        }
    }
}
