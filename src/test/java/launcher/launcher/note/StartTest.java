/*
 * Smoke test that starts the launcher activity with no catalogue settings. It checks that the
 * store's first page shows "Latest" and "Categories", that tab 1 shows "Live wallpaper" and that
 * tab 2 shows "Icon pack". Visible texts are read through StartApp.collect, so only shown views
 * count.
 */
package launcher.launcher.note;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherActivityShowsTheThemeStoreTabs() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        List<String> texts = new ArrayList<>();
        StartApp.collect(activity.getWindow().getDecorView(), texts);
        // The collected list is the failure message, showing what was visible when a label was
        // missing.
        assertTrue(texts.toString(), texts.contains("Latest") && texts.contains("Categories"));

        ((ViewGroup) activity.findViewById(R.id.store_tabs)).getChildAt(1).performClick();
        // Cleared so that each check sees only the texts of the page just opened.
        texts.clear();
        StartApp.collect(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Live wallpaper"));

        ((ViewGroup) activity.findViewById(R.id.store_tabs)).getChildAt(2).performClick();
        texts.clear();
        StartApp.collect(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Icon pack"));
    }
}
