/*
 * Runs the app once under native graphics so that each store page can be drawn to a real bitmap.
 * settle stands in for the system by starting every requested service and pumping the main looper.
 * collect gathers the texts of the visible view tree; StartTest reuses it.
 */
package launcher.launcher.note;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: `mvn -q test -Dtest=StartApp`. Points the catalogue settings at stubs/catalogue/
 * (or at -Dcatalogue=DIR_OR_URL), starts the app from its launcher intent, prints the visible texts of
 * each store page and writes target/screenshots/start-N.png. Not named *Test, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The default is the file URI of the stub directory.
        String catalogue = System.getProperty("catalogue", new File("stubs/catalogue").toURI().toString());
        // A value such as DIR becomes DIR/, so the file names below join it as path segments,
        // giving DIR/themes.json.
        if (!catalogue.endsWith("/")) catalogue += "/";
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("theme_config_url", catalogue + "themes.json")
                .putString("wallpaper_config_url", catalogue + "wallpapers.json").commit();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The start activity is the manifest's launcher entry, resolved by class name rather than
        // named in code.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();
        // One child per store page, clicked in order.
        ViewGroup tabs = activity.findViewById(R.id.store_tabs);
        for (int page = 0; page < tabs.getChildCount(); page++) {
            tabs.getChildAt(page).performClick();
            settle();
            View decor = activity.getWindow().getDecorView();
            List<String> texts = new ArrayList<>();
            collect(decor, texts);
            System.out.println("== page " + page + ": " + String.join(" | ", texts));
            // The bitmap takes the size the decor view got from layout.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/screenshots/start-" + page + ".png");
            // Creates target/screenshots on the first write.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   wrote " + png.getPath());
        }
    }

    // Starts the services the app asked for, as the system would, and lets the catalogue fetches and
    // image loads, which run on worker threads, post their results.
    static void settle() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Thirty rounds of at least 100 ms each, so every page waits at least 3 s.
        for (int i = 0; i < 30; i++) {
            // Drains the queue each round. Services started while the looper idles are caught in
            // the next round. They get a start command, but the loop does not wait for them to
            // stop.
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                        .asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is hidden, so hidden pages are skipped
        // together with their subtrees.
        if (!view.isShown()) return;
        // Empty texts are dropped. Texts are gathered depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
