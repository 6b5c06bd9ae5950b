/*
 * Robolectric tests for the sidebar's cover tap, the terms screen's ripple-driven acceptance and
 * the theme chooser's wallpaper step. One FragmentActivity hosts each test, and the main looper is
 * idled or advanced so posted work and animations run before the checks.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gn8.launcher.welcomeguide.LauncherLoadingTermsView;
import com.gn8.launcher.welcomeguide.ThemeSelectFragment;
import com.welrovan.sidebar.view.RippleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;

import app.billing.RunnableDispatcher;
import app.wrapper.TaskRunnable;

@RunWith(RobolectricTestRunner.class)
public class SidebarWelcomeTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void tapOnCoverCollapsesAndRemovesTheCoverOnce() {
        SidebarContainerView sidebar = new SidebarContainerView(activity);
        activity.setContentView(sidebar);
        // Expanding adds the cover; clicking it and idling must collapse the sidebar, clear the
        // coverView field and leave the sidebar with no children.
        sidebar.expand();
        sidebar.coverView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sidebar.expanded);
        assertNull(sidebar.coverView);
        assertEquals(0, sidebar.getChildCount());
        // Running the dispatchers with codes 28 and then 27 must leave the sidebar hidden as GONE.
        new RunnableDispatcher(sidebar, 28).run();
        new RunnableDispatcher(sidebar, 27).run();
        assertEquals(View.GONE, sidebar.getVisibility());
    }

    @Test
    public void finishedRippleAcceptsTheTerms() {
        LauncherLoadingTermsView terms = new LauncherLoadingTermsView(activity);
        activity.setContentView(terms);
        terms.continueButton.performClick();
        // The click alone does not hide the view; only after the main looper advances by the
        // ripple's full DURATION does it turn GONE and store terms_accepted as true.
        assertEquals(View.VISIBLE, terms.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RippleView.DURATION));
        assertEquals(View.GONE, terms.getVisibility());
        assertTrue(activity.getSharedPreferences("launcher_prefs", 0).getBoolean("terms_accepted", false));
    }

    @Test
    public void themeChoiceSetsTheGradientWallpaperUnlessSlow() {
        ThemeSelectFragment fragment = new ThemeSelectFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // While the device reports low RAM, the theme task must leave the system wallpaper unset;
        // after the flag is turned off, the same task sets a bitmap.
        shadowOf(activity.getSystemService(ActivityManager.class)).setIsLowRamDevice(true);
        new TaskRunnable(fragment, 0).run();
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        shadowOf(activity.getSystemService(ActivityManager.class)).setIsLowRamDevice(false);
        new TaskRunnable(fragment, 0).run();
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
