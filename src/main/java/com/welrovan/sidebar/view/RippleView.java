/*
 * On each click, draws a translucent circle growing from the centre for DURATION milliseconds,
 * then clears it and tells the listener. performClick starts the clock and schedules the end;
 * onDraw sizes the circle from elapsed uptime and keeps asking for frames while it runs.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.widget.TextView;

/**
 * A button whose tap draws a ripple; the listener is told once the ripple has finished.
 */
public class RippleView extends TextView {
    public static final long DURATION = 300L;
    public OnRippleCompleteListener listener;
    public long rippleStart = -1L;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleView(Context context) {
        super(context);
        paint.setColor(0x33000000);
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        rippleStart = SystemClock.uptimeMillis();
        invalidate();
        // Each click posts its own end, so two quick clicks give the listener two calls.
        postDelayed(() -> {
            rippleStart = -1L;
            invalidate();
            if (listener != null) {
                listener.onComplete(this);
            }
        }, DURATION);
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rippleStart >= 0) {
            float progress = Math.min(1f, (SystemClock.uptimeMillis() - rippleStart) / (float) DURATION);
            // The radius grows to the larger side, for example 300 on a 300x120 view, which covers
            // every corner.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.max(getWidth(), getHeight()) * progress, paint);
            postInvalidateOnAnimation();
        }
        super.onDraw(canvas);
    }
}
