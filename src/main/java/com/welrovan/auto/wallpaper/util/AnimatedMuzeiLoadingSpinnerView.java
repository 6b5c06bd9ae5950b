/*
 * Draws a white 90-degree arc, inset by its stroke width, that turns while running. start()
 * records the start time, and each onDraw computes the angle from elapsed uptime and asks for the
 * next frame, so the view keeps redrawing every frame after start().
 */
package com.welrovan.auto.wallpaper.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/**
 * A turning arc shown while artwork loads; animationStartTime -1 means stopped.
 */
public class AnimatedMuzeiLoadingSpinnerView extends View {
    public long animationStartTime = -1L;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimatedMuzeiLoadingSpinnerView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void start() {
        animationStartTime = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animationStartTime < 0) {
            return;
        }
        // One turn a second.
        float angle = (SystemClock.uptimeMillis() - animationStartTime) % 1000L * 0.36f;
        float inset = paint.getStrokeWidth();
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, angle, 90f, false, paint);
        postInvalidateOnAnimation();
    }
}
