/*
 * Holds a crop window in view coordinates over the rectangle where the bitmap is drawn.
 * initCropWindow must run first: until it does, nothing is drawn and touches start no drag.
 * Drawing dims four bands around the window inside bitmapRect, outlines the window, and adds
 * thirds guidelines according to the guidelines mode. Touch input only moves the window; it never
 * resizes it.
 */
package com.welrovan.cropper.cropwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop window drawn over the image: the area outside it is dimmed, and a drag moves it
 * inside the bitmap's rectangle.
 */
public class CropOverlayView extends View {
    public boolean fixAspectRatio;
    public boolean initialized;
    // Where the bitmap is drawn, in this view's coordinates.
    public Rect bitmapRect = new Rect();
    // 0: never, 1: while dragging, 2: always.
    public int guidelines = 1;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public final RectF window = new RectF();
    public boolean dragging;
    public float lastX;
    public float lastY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropOverlayView(Context context) {
        super(context);
    }

    /**
     * Centres the largest window of the aspect ratio (or the whole bitmap when the ratio is not
     * fixed) over the given rectangle.
     */
    public void initCropWindow(Rect rect) {
        bitmapRect = rect;
        float width = rect.width();
        float height = rect.height();
        if (fixAspectRatio) {
            // Example: ratio 16/9 over a 1080x540 rect. Since 2.0 > 1.78, width becomes 540 * 16 /
            // 9 = 960 and height stays 540.
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        window.set(rect.exactCenterX() - width / 2, rect.exactCenterY() - height / 2,
                rect.exactCenterX() + width / 2, rect.exactCenterY() + height / 2);
        initialized = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!initialized) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // The top and bottom bands span the full bitmap width, and the side bands cover only the
        // window's height, so no area is dimmed twice.
        canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, window.top, paint);
        canvas.drawRect(bitmapRect.left, window.bottom, bitmapRect.right, bitmapRect.bottom, paint);
        canvas.drawRect(bitmapRect.left, window.top, window.left, window.bottom, paint);
        canvas.drawRect(window.right, window.top, bitmapRect.right, window.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        canvas.drawRect(window, paint);
        if (guidelines == 2 || (guidelines == 1 && dragging)) {
            paint.setStrokeWidth(1);
            // Two lines each way split the window into thirds.
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, paint);
                canvas.drawLine(window.left, y, window.right, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only inside the window; a touch outside leaves the window fixed
                // until the next down.
                dragging = initialized && window.contains(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The window moves with the finger but stays inside the bitmap.
                    float dx = Math.max(bitmapRect.left - window.left, Math.min(bitmapRect.right - window.right, event.getX() - lastX));
                    float dy = Math.max(bitmapRect.top - window.top, Math.min(bitmapRect.bottom - window.bottom, event.getY() - lastY));
                    window.offset(dx, dy);
                }
                break;
            default:
                // Up, cancel and any other action end the drag, which also hides the guidelines in
                // mode 1.
                dragging = false;
        }
        // Recorded on every event, including down, so the first move is measured from where the
        // finger landed.
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }
}
