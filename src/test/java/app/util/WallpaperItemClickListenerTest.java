/*
 * Drives the Mine wallpaper grid of the store tab host through real clicks and checks where each
 * tap leads. The grid holds a picker cell, then one cell per thumbnail under the wallpaper folder
 * on external storage, then one cell per live wallpaper type. Taps either start an activity for a
 * result, open WallpaperSetActivity with a full-size file, or store asset paths in preferences and
 * start the system live wallpaper chooser. Files are created before startMine so the page sees
 * them when it builds.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.LiveWallpaperView;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.livewallpaper.gradient.GradientWallpaperService;
import com.welrovan.theme.store.livewallpaper.particle.ParticleWallpaperServices;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;
import com.welrovan.theme.store.livewallpaper.waterripple.WaterRippleWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;
import java.util.List;

import common.RatingState;
import themefragment.MineThemeFragment;
import themefragment.WallpaperStoreFragment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperItemClickListenerTest {
    Context context = RuntimeEnvironment.getApplication();
    File wallpapers = new File(Environment.getExternalStorageDirectory(), ".ThemePlay/wallpaper");
    KKStoreTabHostActivity activity;

    /**
     * Creates an empty file, making any missing parent folders first.
     */
    static void touch(File file) throws Exception {
        file.getParentFile().mkdirs();
        file.createNewFile();
    }

    /**
     * Opens the tab host and clicks its third tab, whose fragment holds the Mine wallpaper page.
     */
    MineWallpaperView startMine() {
        activity = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        activity.tabs.getChildAt(2).performClick();
        return ((MineThemeFragment) activity.fragments[2]).wallpaperView;
    }

    /**
     * Clicks a grid cell with its adapter item id and returns the next activity the host started,
     * or null if none was started.
     */
    Intent tap(MineWallpaperView page, int position) {
        GridView grid = page.adapter.grid;
        grid.performItemClick(null, position, grid.getAdapter().getItemId(position));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Asserts the intent is a live wallpaper chooser request and returns the class name of the
     * component it preselects.
     */
    static String chosen(Intent intent) {
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
        return ((ComponentName) intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName();
    }

    String live(String key) {
        // Mode 4 is Context.MODE_MULTI_PROCESS.
        return context.getSharedPreferences(RatingState.LIVE_PREFS, 4).getString(key, null);
    }

    @Test
    public void pickedImageOpensTheSetScreen() {
        MineWallpaperView page = startMine();
        // Cell 0 is the picker. Tapping it starts an activity for a result, and feeding back an OK
        // result with a content Uri makes the page open WallpaperSetActivity with that Uri as its
        // data.
        assertNotNull(tap(page, 0));
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(picked));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(picked, started.getData());
    }

    @Test
    public void gridPositionsMapToPickerSavedAndLiveCells() throws Exception {
        touch(new File(wallpapers, "thumb/a.png"));
        touch(new File(wallpapers, "thumb/b.png"));
        MineWallpaperView page = startMine();
        // One picker cell plus two thumbnail cells puts the first live cell at position 3.
        assertEquals(1 + 2 + MineWallpaperView.LIVE_TYPES.length, page.adapter.getCount());
        // The thumbnail thumb/b.png maps to the full-size b.png one folder up.
        assertEquals(new File(wallpapers, "b.png").getPath(), page.wallpaperPaths.get(1));
        // Position 3 + 2 is the third live cell, the gradient service. The store tab's live view
        // has no picker or saved cells, so the same type sits at position 2 there.
        assertEquals(GradientWallpaperService.class.getName(), chosen(tap(page, 3 + 2)));

        activity.tabs.getChildAt(1).performClick();
        LiveWallpaperView store = (LiveWallpaperView) ((WallpaperStoreFragment) activity.fragments[1]).liveView;
        assertEquals(MineWallpaperView.LIVE_TYPES.length, store.adapter.getCount());
        assertEquals(GradientWallpaperService.class.getName(), chosen(tap(store, 2)));
    }

    @Test
    public void savedWallpaperIsLookedUpAsJpgThenJpegThenPng() throws Exception {
        // There are three thumbnails, with full-size a.jpg and a.png, b.jpeg, and nothing for c.
        // The tap picks .jpg over .png for a and .jpeg for b, and falls back to .png for c even
        // though c.png does not exist.
        for (String name : new String[]{"a", "b", "c"}) {
            touch(new File(wallpapers, "thumb/" + name + ".png"));
        }
        touch(new File(wallpapers, "a.jpg"));
        touch(new File(wallpapers, "a.png"));
        touch(new File(wallpapers, "b.jpeg"));
        MineWallpaperView page = startMine();
        String[] expected = {"a.jpg", "b.jpeg", "c.png"};
        for (int i = 0; i < 3; i++) {
            Intent started = tap(page, i + 1);
            assertEquals(WallpaperSetActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(Uri.fromFile(new File(wallpapers, expected[i])), started.getData());
        }
    }

    @Test
    public void liveWallpaperTapsStoreTheirPathsAndOpenTheChooser() throws Exception {
        // Assets sit in per-type folders. Taps store relative paths for the water ripple mask and
        // the particle background, but the absolute path for the video.
        String dir = ".ThemePlay/wallpaper/LiveWallpaper/";
        File root = Environment.getExternalStorageDirectory();
        touch(new File(root, dir + "type_water_ripple_wallpaper/background.png"));
        touch(new File(root, dir + "type_water_ripple_wallpaper/mask.png"));
        touch(new File(root, dir + "type_video_wallpaper/video.mp4"));
        touch(new File(root, dir + "particle/background.jpg"));
        MineWallpaperView page = startMine();

        // With no thumbnails, live cells begin right after the picker, so positions 1, 2 and 6 are
        // the first, second and sixth live types.
        assertEquals(WaterRippleWallpaperService.class.getName(), chosen(tap(page, 1)));
        assertEquals(dir + "type_water_ripple_wallpaper/mask.png", live("water_ripple_wallpaper_mask_path"));

        assertEquals(VideoWallpaperService.class.getName(), chosen(tap(page, 2)));
        assertEquals(new File(root, dir + "type_video_wallpaper/video.mp4").getPath(),
                context.getSharedPreferences("video_path_name", 4).getString("video_path", null));

        assertEquals(ParticleWallpaperServices.class.getName(), chosen(tap(page, 6)));
        assertEquals(dir + "particle/background.jpg", live("particle_background"));
    }

    @Test
    public void runningVideoWallpaperGoesThroughThePreview() throws Exception {
        File video = new File(wallpapers, "LiveWallpaper/type_video_wallpaper/video.mp4");
        touch(video);
        // Reporting the video service as running makes the video cell open the preview activity,
        // with the file path passed as local_path.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(context, VideoWallpaperService.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
        Intent preview = tap(startMine(), 2);
        assertEquals(video.getPath(), preview.getStringExtra("local_path"));

        // The preview's set button ends by broadcasting the video-changed action, which is checked
        // as the last broadcast sent.
        Robolectric.buildActivity(VideoPreviewActivity.class, preview).setup().get().setButton.performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(VideoWallpaperService.ACTION_VIDEO_CHANGED, sent.get(sent.size() - 1).getAction());
    }
}
