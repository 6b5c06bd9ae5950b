/*
 * Draws the current time with the weather text beneath it, centred in the view. While attached it
 * listens for the colour action, wallpaper changes and the user-present broadcast. It also keeps a
 * tick posted for the start of the next minute, and detaching undoes all three. The text colour
 * follows the dark, light or auto flag, with auto building a palette of the wallpaper on a
 * background thread. Weather refreshes stamp time_stamp in the liu_digital_clock preferences.
 */
package com.weather.widget;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import app.billing.AppBroadcastReceiver;
import app.billing.BroadcastDispatcher;
import app.billing.RunnableDispatcher;
import app.collections.GroupedLinkedMap;
import app.wrapper.TypedCallback;
import clock.TimeUtils;
import common.AsyncLoader;
import common.ThreadExecutor;

/**
 * The digital clock and weather widget view.
 */
public class LiuDigtalClock extends View {
    // Sent with "extra_color" = "Auto", "Dark" or "Light" to change the colour mode.
    public static final String ACTION_COLOR = "com.weather.widget.ACTION_CLOCK_COLOR";
    // Any RunnableDispatcher kind outside 0 to 28 ticks the clock.
    public static final int TICK = 29;

    public boolean autoMode = true;
    public boolean darkMode;
    /**
     * onWallpaperChange checks darkMode first, then lightMode, then autoMode, so darkMode wins
     * when several are set.
     */
    public boolean lightMode;
    public int textColor = Color.WHITE;
    public String timeText = "";
    public String weatherText = "";
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final AppBroadcastReceiver colorReceiver = new AppBroadcastReceiver(this, 1);
    public final BroadcastDispatcher unlockReceiver = new BroadcastDispatcher(this, 4);
    public final RunnableDispatcher tick = new RunnableDispatcher(this, TICK);

    public LiuDigtalClock(Context context) {
        this(context, null);
    }

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 48 dp in pixels: at a density of 2.0 the text is 96 px. onDraw also uses this size as
        // the gap between the two lines.
        paint.setTextSize(48 * getResources().getDisplayMetrics().density);
    }

    public static void setAutoMode(LiuDigtalClock clock, boolean on) {
        // These three setters only store the flag; textColor changes at the next
        // onWallpaperChange.
        clock.autoMode = on;
    }

    public static void setDarkMode(LiuDigtalClock clock, boolean on) {
        clock.darkMode = on;
    }

    public static void setLightMode(LiuDigtalClock clock, boolean on) {
        clock.lightMode = on;
    }

    public static SharedPreferences getPreferences(LiuDigtalClock clock) {
        return prefs(clock.getContext());
    }

    static SharedPreferences prefs(Context context) {
        // Mode 0 is the private mode; WidgetWeatherActivity reads time_stamp from this same file.
        return context.getSharedPreferences("liu_digital_clock", 0);
    }

    // Refreshes the weather in the background, stamps the update time and then redraws the clock
    // (a null clock only stamps).
    public static void automaticUpdateWeather(Context context, LiuDigtalClock clock) {
        SharedPreferences preferences = prefs(context);
        // commit writes synchronously inside the loaded task; with a null clock no callback is
        // passed.
        AsyncLoader.load(() -> preferences.edit().putLong("time_stamp", TimeUtils.now()).commit(), clock == null ? null : new TypedCallback(clock, 0));
    }

    // Shows the time and schedules the next tick at the start of the next minute.
    public static void updateClock(LiuDigtalClock clock) {
        long now = TimeUtils.now();
        clock.timeText = DateFormat.format(DateFormat.is24HourFormat(clock.getContext()) ? "HH:mm" : "h:mm", now).toString();
        clock.invalidate();
        // Removing first means repeated calls never leave more than one tick posted.
        clock.removeCallbacks(clock.tick);
        // The delay runs to the next whole minute of the epoch clock. At now = 125,000 ms, 125,000
        // % 60,000 = 5,000, so the tick is posted 55,000 ms later, at 180,000. Exactly on a minute
        // it waits a full 60,000.
        clock.postDelayed(clock.tick, 60000L - now % 60000L);
    }

    // A weather load hands back its text (null keeps the shown one); the clock redraws.
    public static void handleBack(LiuDigtalClock clock, String text) {
        if (text != null) {
            clock.weatherText = text;
        }
        // postInvalidate may be called from any thread, unlike invalidate.
        clock.postInvalidate();
    }

    // Dark and Light fix the text colour; Auto takes it from the wallpaper's palette.
    public void onWallpaperChange() {
        if (darkMode) {
            textColor = Color.BLACK;
        } else if (lightMode) {
            textColor = Color.WHITE;
        } else if (autoMode) {
            ThreadExecutor.execute(() -> {
                try {
                    // Only a BitmapDrawable yields a palette; any other wallpaper drawable leaves
                    // the colour as it is. An exception is printed and dropped.
                    Drawable drawable = WallpaperManager.getInstance(getContext()).getDrawable();
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        // Palette generation runs here on the executor thread. textColor is not
                        // set in this call, so the invalidate below redraws with the current
                        // colour.
                        new GroupedLinkedMap(this, new Palette[]{Palette.from(bitmap).generate()}).back(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(ACTION_COLOR);
        filter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        ContextCompat.registerReceiver(getContext(), colorReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getContext(), unlockReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT), ContextCompat.RECEIVER_NOT_EXPORTED);
        updateClock(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(colorReceiver);
        getContext().unregisterReceiver(unlockReceiver);
        // Stops the minute tick so a detached view is no longer updated.
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(textColor);
        // Both lines share the centre x. The time's baseline sits at mid-height and the weather's
        // one text size lower, e.g. a height of 400 and a size of 96 give baselines 200 and 296.
        float y = getHeight() / 2f;
        canvas.drawText(timeText, getWidth() / 2f, y, paint);
        canvas.drawText(weatherText, getWidth() / 2f, y + paint.getTextSize(), paint);
    }
}
