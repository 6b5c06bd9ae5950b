/*
 * Robolectric tests that drive several small settings and picker pieces directly and check what
 * they show or store. They cover the app-picker title count, a switch preference, the dock
 * background checkbox writing a shared preference, a string-list adapter row, a recommended-app
 * icon read from a stored file, and a touch listener that replays touches on another view. Each
 * test builds the activities it needs, and the shared plain activity only supplies a Context.
 */
package com.welrovan.select;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;

import com.da.config.activity.AppRecommendActivity;
import com.extra.preferencelib.preferences.SwitchCompatMDPreference;
import com.gn8.launcher.setting.dock.DockBgSettingActivity;
import com.welrovan.select.activities.SelectAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.FileOutputStream;
import java.util.*;

import app.billing.ViewHostWrapper;
import app.util.StringListAdapter;
import appselect.AppEntry;
import common.ThreadExecutor;
import files.FileUtils;
import launcher.launcher.note.R;
import ui.touch.CenterTouchListener;

@RunWith(RobolectricTestRunner.class)
public class SettingsPickersTest {
    /**
     * A bare activity built once per test instance, used as the Context for views, preferences and
     * adapters that need no particular host.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void titleCountsAndSwitchesFollow() {
        SelectAppsActivity picker = Robolectric.buildActivity(SelectAppsActivity.class, new Intent().putExtra("title", "Apps")).setup().get();
        AppEntry mail = new AppEntry("Mail", null);
        mail.selected = true;
        // The static apps list is set after the picker starts and before updateTitle, so the title
        // combines the "title" extra with one selected entry out of two, giving "Apps (1/2)".
        SelectAppsActivity.apps = Arrays.asList(mail, new AppEntry("Maps", null));
        new ViewHostWrapper((Object) picker).updateTitle();
        assertEquals("Apps (1/2)", picker.titleView.getText().toString());
        SwitchCompatMDPreference preference = new SwitchCompatMDPreference(activity);
        new ViewHostWrapper((Object) preference).onCheckedChanged(true);
        assertTrue(preference.isChecked());
        DockBgSettingActivity dock = Robolectric.buildActivity(DockBgSettingActivity.class).setup().get();
        // The read falls back to true, so the assertion only passes if unchecking the box really
        // wrote false under dock_bg_enable in launcher_prefs.
        dock.checkBox.setChecked(false);
        assertFalse(dock.getSharedPreferences("launcher_prefs", 0).getBoolean("dock_bg_enable", true));
        // Position 1 of ["Name", "Size"] must yield "Size" both as the row's text and as its tag.
        View row = new StringListAdapter(activity, new ArrayList(Arrays.asList("Name", "Size"))).getView(1, null, null);
        assertEquals("Size", ((TextView) row.findViewById(R.id.text)).getText().toString());
        assertEquals("Size", row.getTag());
    }

    @Test
    public void recommendedAppIconIsShownFromItsFile() throws Exception {
        // The 4x4 PNG is written to the path FileUtils gives for the package name before the
        // screen starts with that same name as its "package" extra.
        try (FileOutputStream out = new FileOutputStream(FileUtils.getFile(activity, "com.example.game"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppRecommendActivity screen = Robolectric.buildActivity(AppRecommendActivity.class, new Intent().putExtra("package", "com.example.game")).setup().get();
        // Waiting on an empty task on the shared executor and then idling the main looper lets the
        // icon load and its main-thread hand-off finish before the drawable is checked.
        ThreadExecutor.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.iconView.getDrawable());
    }

    @Test
    public void touchIsReplayedAtTheTargetCentre() {
        float[] seen = new float[2];
        View target = new View(activity) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                seen[0] = event.getX();
                seen[1] = event.getY();
                return true;
            }
        };
        // Laid out at 100 by 40, the target's centre is (50, 20).
        target.layout(0, 0, 100, 40);
        // The down event at (3, 4) is given for a different view; the listener must replay it on
        // the target moved to the target's centre, which the overridden onTouchEvent records in
        // seen.
        new CenterTouchListener(target).onTouch(new View(activity), MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 3, 4, 0));
        assertArrayEquals(new float[]{50, 20}, seen, 0f);
    }
}
