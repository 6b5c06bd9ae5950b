/*
 * Robolectric test of the local wallpaper page. It lists a first entry plus each app that answers
 * ACTION_SET_WALLPAPER, opens that app or an image picker on tap, passes a picked image on to
 * WallpaperSetActivity, and reloads on an install-update broadcast. The shadow package manager is
 * given a fake wallpaper app before the view is created.
 */
package com.welrovan.theme.store;

import static com.welrovan.theme.store.WallpaperStoreTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import model.LocalWallpaperInfo;

@RunWith(RobolectricTestRunner.class)
public class WallpaperLocalViewTest {
    /**
     * Intent the shadow package manager matches on; the same instance is used both to add and to
     * remove the fake app.
     */
    static final Intent WALLPAPER_APPS = new Intent(Intent.ACTION_SET_WALLPAPER);

    @Test
    public void installedWallpaperPackagesAreListedOpenedAndRefreshedOnce() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The fake app's entry fills in the package, activity name, label and application package.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.walls";
        info.activityInfo.name = "com.example.walls.Pick";
        info.activityInfo.nonLocalizedLabel = "Walls";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.example.walls";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(WALLPAPER_APPS, info);

        WallpaperLocalView view = new WallpaperLocalView(activity, null);
        view.onCreate();
        // The list loads in the background; it holds the first entry plus the fake app once the
        // count reaches 2.
        waitFor(() -> view.adapter.getCount() == 2);
        LocalWallpaperInfo local = (LocalWallpaperInfo) view.adapter.getItem(1);
        assertEquals("Walls", local.label);

        ShadowActivity shadow = shadowOf(activity);
        // Tapping the app starts its package; tapping position 0 starts a picker for result with
        // request code 1.
        view.photoGrid.performItemClick(null, 1, 1);
        assertEquals("com.example.walls", shadow.getNextStartedActivity().getPackage());
        view.photoGrid.performItemClick(null, 0, 0);
        assertEquals(1, shadow.getNextStartedActivityForResult().requestCode);
        Uri picked = Uri.parse("content://media/external/images/1");
        // Returning the picked URI under request code 1 with RESULT_OK must start
        // WallpaperSetActivity for result with that URI as its data.
        view.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        Intent set = shadow.getNextStartedActivityForResult().intent;
        assertEquals(WallpaperSetActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(picked, set.getData());

        // With the app removed, the update broadcast must shrink the list to the single first
        // entry and leave updateReceiver null.
        shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(WALLPAPER_APPS, "com.example.walls");
        activity.sendBroadcast(new Intent("action_theme_install_update").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.adapter.getCount());
        assertNull(view.updateReceiver);
    }
}
