/*
 * Prepares and applies launcher wallpapers. getScreenSize builds a target size twice the screen's
 * short side wide and its long side high. scaleCenterCrop scales a bitmap toward that target.
 * applyWallpaper encodes the bitmap as JPEG and passes it either to the system wallpaper or to
 * WallpaperApplier. saveWallpaperDimension stores a wallpaper's name and size in shared
 * preferences, and broadcastSizeChanged sends a broadcast limited to this package.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.WindowManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import common.AppUtils;
import wallpaperapply.WallpaperApplier;
import wallpaperstate.WallpaperState;

public abstract class WallpaperUtils {
    /**
     * dimen is both input and output: on return it holds the result bitmap's size.
     */
    public static Bitmap scaleCenterCrop(Bitmap source, PointF dimen) {
        float scaleUpTo;
        // A source at most half the target width, or more than 1.4 times taller than wide, gets
        // half the target width, or the target height where that is more. For example, a
        // 2160x2400 target and a 1000x1500 source give max(1080/1000, 2400/1500) = 1.6.
        if (source.getWidth() <= dimen.x / 2
                || (source.getWidth() * 1.4 < source.getHeight())) {
            // Narrow or tall source: scale it to half of the target width, or more where the
            // target height needs it.
            scaleUpTo = dimen.x / 2.0f / source.getWidth();
            scaleUpTo = Math.max(scaleUpTo, dimen.y / source.getHeight());
        } else {
            // Otherwise the width fills the target exactly. A 1600x2000 source against a 2160-wide
            // target scales by 1.35.
            scaleUpTo = dimen.x / source.getWidth();
        }
        // Compute the required transformation matrix.
        final Matrix m = new Matrix();
        m.setScale(scaleUpTo, scaleUpTo);

        int wallpaperWidth = (int) (source.getWidth() * scaleUpTo);
        int wallpaperHeight = (int) (source.getHeight() * scaleUpTo);
        // Offsets are half the excess over the target, and x is 0 when the scaled width does not
        // exceed it. In the 1.6 example, 1600x2400 against 2160x2400 gives an x of 0 and a y of 0.
        int maxWidth = wallpaperWidth - (int) dimen.x;
        int xTransform = maxWidth <= 0 ? 0 : (int) ((wallpaperWidth - dimen.x) / 2.0f);
        int yTransform = (int) ((wallpaperHeight - dimen.y) / 2.0f);
        m.postTranslate(xTransform, yTransform);
        // Transform the bitmap.
        Bitmap result;
        if (source.getWidth() <= 0 || source.getHeight() <= 0) {
            result = null;
        } else {
            result = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                    source.getHeight(), m, true /* filter */);
        }
        // The result's actual size is written back for the caller.
        dimen.x = result.getWidth();
        dimen.y = result.getHeight();
        return result;
    }

    public static PointF getScreenSize(WindowManager wm) {
        final Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        // Taking the larger and smaller sides gives the same result in portrait and landscape.
        final int effectiveHeight = Math.max(size.x, size.y);
        final int effectiveWidth = Math.min(size.x, size.y);
        // A 1080x2400 screen gives a 2160x2400 target.
        final PointF point = new PointF(Math.max(2.0f * effectiveWidth, effectiveWidth),
                effectiveHeight);
        return point;
    }

    public static void applyWallpaper(@androidx.annotation.NonNull final Context context, @androidx.annotation.NonNull Bitmap wallpaper, @androidx.annotation.NonNull PointF dimensions, int which) {

        // 传入context是可能被销毁的，这里换成applicationContext, 将wallpaperManager绑定到应用程序上下文
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
        wallpaperManager.suggestDesiredDimensions((int) dimensions.x, (int) dimensions.y);
        ByteArrayOutputStream baos = null;
        ByteArrayInputStream bais = null;
        try {
            baos = new ByteArrayOutputStream();
            // The bitmap is re-encoded as JPEG at quality 100 in memory, and those bytes are what
            // gets streamed.
            wallpaper.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            bais = new ByteArrayInputStream(baos.toByteArray());
            // FLAG_SYSTEM goes straight to WallpaperManager and also publishes the bitmap through
            // the shared WallpaperState. Any other flag value goes to WallpaperApplier.
            if (which == WallpaperManager.FLAG_SYSTEM) {
                wallpaperManager.setStream(bais);
                wallpaperManager.suggestDesiredDimensions((int) dimensions.x, (int) dimensions.y);
                WallpaperState state = WallpaperState.getInstance(context);
                state.wallpaper = wallpaper;
                state.notifyChanged();
            } else {
                WallpaperApplier.getInstance(context).apply(bais, which);
                wallpaperManager.suggestDesiredDimensions((int) dimensions.x, (int) dimensions.y);
            }
        } catch (Exception e) {
            // Failures are only printed, so the caller gets no sign that the wallpaper was not
            // set.
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether or not the write succeeded.
            AppUtils.closeInput(bais);
            AppUtils.closeOutput(baos);
        }
    }

    public static void saveWallpaperDimension(Context context, String wallpaperName, PointF point) {
        // commit writes synchronously. A null name is stored as empty text, and both sizes are
        // truncated to int.
        context.getSharedPreferences("SUGGESTWALLPAPERDIMENSION",
                Context.MODE_MULTI_PROCESS)
                .edit()
                .putString("SUGGESTWALLPAPERDIMENSION_WALLPAPER_NAME", wallpaperName == null
                        ? "" : wallpaperName)
                .putInt("SUGGESTWALLPAPERDIMENSION_WALLPAPER_WIDTH_KEY", (int) point.x)
                .putInt("SUGGESTWALLPAPERDIMENSION_WALLPAPER_HEIGHT_KEY", (int) point
                        .y).commit();
    }

    public static void broadcastSizeChanged(Context context) {
        // setPackage limits delivery to this app's own receivers.
        context.sendBroadcast(new Intent(context.getPackageName() + ".wallpaper_save_w_h_ACTION").setPackage(context.getPackageName()));
    }
}
