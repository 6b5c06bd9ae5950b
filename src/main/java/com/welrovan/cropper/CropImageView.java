/*
 * Stacks an ImageView that shows the bitmap with FIT_CENTER and a CropOverlayView of the same
 * size. Whenever the bitmap or layout changes, updateBitmapRect computes where the scaled bitmap
 * sits in the view and resets the crop window over that rectangle. getCroppedImage maps the window
 * back to bitmap pixels through the same scale. Changing the aspect ratio resets the window once
 * it has been set up.
 */
package com.welrovan.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrovan.cropper.cropwindow.CropOverlayView;

/**
 * An image shown whole (fit centre) under a CropOverlayView; getCroppedImage() cuts the
 * window's part out of the bitmap.
 */
public class CropImageView extends FrameLayout {
    public final ImageView imageView;
    public CropOverlayView cropOverlayView;
    public Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropOverlayView = new CropOverlayView(context);
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        updateBitmapRect();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        cropOverlayView.aspectRatioX = aspectRatioX;
        cropOverlayView.aspectRatioY = aspectRatioY;
        // Before the first initCropWindow the ratio is only stored; it is used when the bitmap
        // rectangle is first computed.
        if (cropOverlayView.initialized) {
            cropOverlayView.initCropWindow(cropOverlayView.bitmapRect);
            cropOverlayView.invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a size or position change moves the scaled bitmap, so an unchanged layout keeps the
        // user's window.
        if (changed) {
            updateBitmapRect();
        }
    }

    // Before the first layout the window is kept in the bitmap's own pixels.
    public void updateBitmapRect() {
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect rect = new Rect(0, 0, width, height);
        if (getWidth() > 0 && getHeight() > 0) {
            // Same scale as FIT_CENTER: a 2000x1000 bitmap in a 1080x1920 view gives min(0.54,
            // 1.92) = 0.54, so the rect is 1080x540 and starts at top (1920 - 540) / 2 = 690.
            float scale = Math.min((float) getWidth() / width, (float) getHeight() / height);
            int left = Math.round((getWidth() - width * scale) / 2);
            int top = Math.round((getHeight() - height * scale) / 2);
            rect.set(left, top, left + Math.round(width * scale), top + Math.round(height * scale));
        }
        cropOverlayView.initCropWindow(rect);
        cropOverlayView.invalidate();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null || !cropOverlayView.initialized) {
            return null;
        }
        Rect rect = cropOverlayView.bitmapRect;
        // One factor serves both axes because the fitted rectangle keeps the bitmap's proportions,
        // up to rounding.
        float scale = (float) bitmap.getWidth() / rect.width();
        int x = Math.max(0, Math.round((cropOverlayView.window.left - rect.left) * scale));
        int y = Math.max(0, Math.round((cropOverlayView.window.top - rect.top) * scale));
        int width = Math.min(bitmap.getWidth() - x, Math.round(cropOverlayView.window.width() * scale));
        int height = Math.min(bitmap.getHeight() - y, Math.round(cropOverlayView.window.height() * scale));
        // Each side is at least 1 pixel, because createBitmap rejects a zero width or height.
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, width), Math.max(1, height));
    }
}
