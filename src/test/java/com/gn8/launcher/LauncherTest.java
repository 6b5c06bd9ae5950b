/*
 * Checks launch counting in FavoritesDatabase and how AllAppsContainerView uses the counts, then
 * runs a few launcher steps directly. Database work goes through ThreadExecutor.executor and
 * results come back on the main looper, so flush alternates between waiting on the executor and
 * idling the looper.
 */
package com.gn8.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.database.Cursor;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.profileinstaller.DeferredAction;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.allapps.AllAppsContainerView;
import com.gn8.launcher.graphics.PreviewSurfaceRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

import app.wrapper.TaskRunnable;
import common.ThreadExecutor;
import favorites.*;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Main");

    /**
     * Each round waits for an empty task on the executor, then runs what the main looper has
     * queued; the second round catches work queued by the first.
     */
    private static void flush() throws Exception {
        for (int i = 0; i < 2; i++) {
            ThreadExecutor.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void launchInsertsThenRaisesTheCountAndTellsAllApps() throws Exception {
        FavoritesDatabase db = new FavoritesDatabase(activity);
        AllAppsContainerView allApps = new AllAppsContainerView(activity, db);
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Main");
        // Launching maps once and mail twice gives one mail row with count 2 and installed 1, two
        // cached entries, and a prediction list with mail first.
        db.recordLaunch(maps);
        db.recordLaunch(mail);
        db.recordLaunch(mail);
        flush();
        try (Cursor c = db.helper.getReadableDatabase().rawQuery("SELECT componentname, count, installed FROM favorite WHERE package = ?", new String[]{"com.example.mail"})) {
            assertTrue(c.getCount() == 1 && c.moveToFirst());
            assertEquals(mail.flattenToString() + " 2 1", c.getString(0) + " " + c.getInt(1) + " " + c.getInt(2));
        }
        assertEquals(2, db.entries.size());
        assertEquals(Arrays.asList(mail, maps), allApps.mApps.getPredictedApps());
    }

    @Test
    public void newInstallsAreMarkedAndSuggestedInTheHorizontalDrawer() {
        // The static drawer flag is set only for this test and is set back to false before the
        // assertions.
        AllAppsContainerView.mIsHorizontalDrawer = true;
        FavoritesDatabase db = new FavoritesDatabase(activity);
        // A preloaded entry with count 3 is what the horizontal drawer suggests once the new
        // install is reported.
        FavoriteEntry top = new FavoriteEntry(mail);
        top.count = 3;
        db.entries.add(top);
        AllAppsContainerView allApps = new AllAppsContainerView(activity, db);
        activity.setContentView(allApps);
        ArrayList installs = new ArrayList(Arrays.asList(new ComponentName("com.example.new", "com.example.new.Main")));
        allApps.onNewInstalls(installs);
        shadowOf(Looper.getMainLooper()).idle();
        AllAppsContainerView.mIsHorizontalDrawer = false;
        assertEquals(installs, allApps.mApps.newInstalls);
        assertEquals(Arrays.asList(mail), allApps.mAppsCustomizePagedView.suggestApps);
    }

    @Test
    public void launcherViewsRunTheirPostedSteps() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        flush();
        assertNotNull(launcher.favorites);
        RecyclerView list = new RecyclerView(activity);
        // With 3 as its first argument, DeferredAction gives the list, which is passed two names,
        // one item decoration.
        new DeferredAction(3, list, new ArrayList(Arrays.asList("clock", "weather"))).run();
        assertEquals(1, list.getItemDecorationCount());
        FrameLayout root = new FrameLayout(activity);
        BubbleTextView icon = new BubbleTextView(activity);
        root.addView(icon);
        activity.setContentView(root);
        // The label reaches the view only after the main looper is idled.
        icon.applyLabel("Mail");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mail", icon.getText().toString());
        PreviewSurfaceRenderer renderer = new PreviewSurfaceRenderer(icon);
        // TaskRunnable with 8 on a renderer built around the icon removes the icon from its
        // parent, leaving the root empty.
        new TaskRunnable(renderer, 8).run();
        assertEquals(0, root.getChildCount());
    }
}
