/*
 * Runs one of several unrelated background jobs, chosen by `kind`, with `target` and `payload`
 * cast to the types that kind expects. Kind 0 decodes an image file and applies it as wallpaper,
 * and kind 1 starts an activity. Kind 2 reports a fixed billing result to a product-details
 * listener. Kind 3 cancels a Future that is still running and then runs a fallback. Kind 4 drains
 * a LimitedTaskDispatcher's queue, kind 5 removes a preference key, and kind 6 shows crop
 * progress; any other kind prepares an ad. Only `payload` is mutable, because kind 4 replaces it
 * with each next task.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.wallpaperpicker.WallpaperCropActivity;
import com.google.android.gms.internal.play_billing.zzb;
import com.ironsource.ThemeWallpaperTask;

import ads.AdBase;

import common.StatusBarUtil;
import common.ThreadExecutor;

import contexts.EmptyContext;

import coroutines.ExceptionHandlers;

import crop.CropLoadTask;

import dispatchers.LimitedTaskDispatcher;

import wallpaper.WallpaperUtils;

import java.util.ArrayList;
import java.util.concurrent.Future;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public Object payload;

    public BackgroundTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Slow devices wait two seconds before decoding. An interrupt only cuts the wait
                // short, and the job still continues.
                if (StatusBarUtil.isSlowDevice()) {
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException ignored) {
                    }
                }
                String path = (String) this.payload;
                Bitmap bitmap = null;
                try {
                    // OutOfMemoryError is caught too, so an image too large to decode leaves
                    // bitmap null and the job ends quietly instead of killing the thread.
                    bitmap = BitmapFactory.decodeFile(path);
                } catch (OutOfMemoryError | Exception ignored2) {
                }
                if (bitmap != null) {
                    Context themeApplyActivity = (Context) this.target;
                    themeApplyActivity.getResources();
                    PointF screenSize = WallpaperUtils.getScreenSize((WindowManager) themeApplyActivity.getSystemService(Context.WINDOW_SERVICE));
                    // The decoded image is scaled and centre-cropped to the screen size read just
                    // above.
                    Bitmap bitmapScaleCenterCrop = WallpaperUtils.scaleCenterCrop(bitmap, screenSize);
                    // A separate task with kind 7 gets the same cropped bitmap and screen size and
                    // is run through ThreadExecutor.
                    ThreadExecutor.execute(new ThemeWallpaperTask(themeApplyActivity, 7, screenSize, bitmapScaleCenterCrop));
                    if (Build.VERSION.SDK_INT >= 24) {
                        // This extra apply call, with argument 2, is made only on API level 24 and
                        // above.
                        WallpaperUtils.applyWallpaper(themeApplyActivity, bitmapScaleCenterCrop, screenSize, 2);
                    }
                    // The file path and screen size are recorded before the size-changed broadcast
                    // goes out.
                    WallpaperUtils.saveWallpaperDimension(themeApplyActivity, path, screenSize);
                    WallpaperUtils.broadcastSizeChanged(themeApplyActivity);
                    return;
                }
                return;
            case 1:
                try {
                    ((Context) this.payload).startActivity((Intent) this.target);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                BillingClientImpl billingClient = (BillingClientImpl) this.payload;
                billingClient.getClass();
                BillingResult result = com.android.billingclient.api.e0_2.m;
                // The same fixed result is logged through k with codes 24 and 7, and is then
                // passed to the listener with an empty product list.
                billingClient.k(com.android.billingclient.api.c0_2.a(24, 7, result));
                ((ProductDetailsResponseListener) this.target).onProductDetailsResponse(result, new ArrayList());
                return;
            case 3:
                Future future = (Future) this.payload;
                // A Future that has already finished or been cancelled is left alone, and the
                // fallback doesn't run.
                if (future.isDone() || future.isCancelled()) {
                    return;
                }
                // Cancelling with true lets the Future interrupt the thread that is running the
                // task.
                future.cancel(true);
                zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                Runnable runnable = (Runnable) this.target;
                // The fallback runnable is optional; a null target just ends the job after the
                // cancel.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 4:
                // Runs queued tasks; after 16 of them, hands the rest back to the dispatcher if it asks for a dispatch.
                int count = 0;
                LimitedTaskDispatcher limitedDispatcher;
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable th) {
                        // A task that throws is passed to the exception handler, so one failure
                        // doesn't stop the draining loop.
                        ExceptionHandlers.handle(EmptyContext.INSTANCE, th);
                    }
                    limitedDispatcher = (LimitedTaskDispatcher) this.target;
                    Runnable next = limitedDispatcher.pollTask();
                    // An empty queue ends this runnable without dispatching it again.
                    if (next == null) {
                        return;
                    }
                    this.payload = next;
                } while (++count < 16 || !limitedDispatcher.dispatcher.isDispatchNeeded(limitedDispatcher));
                limitedDispatcher.dispatcher.dispatch(limitedDispatcher, this);
                return;
            case 5:
                ((SharedPreferences.Editor) this.target).remove((String) this.payload).commit();
                return;
            case 6:
                WallpaperCropActivity wallpaperCropActivity = (WallpaperCropActivity) this.target;
                // Only the load task that is still current shows the progress view. A superseded
                // task's callback is ignored.
                if (wallpaperCropActivity.currentLoadTask == ((CropLoadTask) this.payload)) {
                    wallpaperCropActivity.progressView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                try {
                    ((AdBase) this.payload).prepare((Context) this.target);
                    return;
                } catch (Exception ignored3) {
                    return;
                }
        }
    }

    /**
     * Takes the same three values as the first constructor, in a different order.
     */
    public BackgroundTask(Object payload, int kind, Object target, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }
}
