/*
 * Checks parts of the auto wallpaper feature on a FragmentActivity host: clearing gallery photos,
 * the detail and logo fragments, the demo blur renderer, the wallpaper engine start-up and the
 * artwork shortcut. Timed steps are posted to the main looper, so idle advances its clock by the
 * given milliseconds to let them fire.
 */
package com.welrovan.auto.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.auto.wallpaper.gallery.*;
import com.welrovan.auto.wallpaper.render.*;
import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController;
import com.welrovan.auto.wallpaper.util.AnimatedMuzeiLogoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.time.Duration;

import common.ThreadExecutor;

@RunWith(RobolectricTestRunner.class)
public class AutoWallpaperTest {
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void clearingPhotosDeletesTheFilesOfTheRowsThenTheRows() throws Exception {
        GallerySettingsActivity activity = Robolectric.buildActivity(GallerySettingsActivity.class).setup().get();
        File dir = new File(activity.getFilesDir(), "gallery_images");
        dir.mkdirs();
        ContentValues row = new ContentValues();
        row.put("uri", "content://photos/1");
        // The photo file is named by the inserted row id, so clearing can find each row's file and
        // delete it.
        assertTrue(new File(dir, "" + GalleryDatabase.getInstance(activity).getWritableDatabase().insert("chosen_photos", null, row)).createNewFile());
        activity.clearPhotos();
        // Clearing runs on ThreadExecutor, so an empty task is awaited before the folder and table
        // are checked.
        ThreadExecutor.executor.submit(() -> { }).get();
        assertEquals(0, dir.list().length);
        assertTrue(GalleryDatabase.getInstance(activity).chosenPhotoDao().getAll().isEmpty());
        // Toggling one id updates the selection label to "1 selected", while its alpha stays at 0.
        activity.selection.toggle(5);
        assertEquals("1 selected", activity.selectionView.getText().toString());
        assertEquals(0f, activity.selectionView.getAlpha(), 0f);
    }

    @Test
    public void detailHidesLoadingAndLogoRevealsSubtitle() {
        ArtDetailFragment detail = new ArtDetailFragment();
        AnimatedMuzeiLogoFragment logo = new AnimatedMuzeiLogoFragment();
        boolean[] done = {false};
        logo.onIntroComplete = () -> done[0] = true;
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).add(android.R.id.content, logo).commitNow();
        // 500 ms after loading, the overlay and progress view are gone, the spinner's animation
        // start time reads -1, and the logo view is in state 1.
        detail.onArtworkLoaded();
        idle(500);
        assertTrue(detail.loadingOverlay.getVisibility() == View.GONE && detail.progressView.getVisibility() == View.GONE);
        assertTrue(detail.loadingSpinner.animationStartTime == -1L && logo.logoView.state == 1);
        // Moving the logo to state 2 runs onIntroComplete and shows the secondary view.
        logo.logoView.setState(2);
        assertTrue(done[0] && logo.secondaryView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void renderersAndShortcutFollowTheArtwork() {
        MuzeiBlurRenderer renderer = new MuzeiBlurRenderer();
        DemoRenderController demo = new DemoRenderController(renderer);
        // The demo controller leaves the renderer unblurred at first and has blurred it after 6000
        // ms.
        demo.start();
        idle(0);
        assertFalse(renderer.blurred);
        idle(6000);
        assertTrue(renderer.blurred);
        BitmapRegionLoader loader = new BitmapRegionLoader(null);
        // A loader passed in is queued, then handed to the renderer on the next looper turn, which
        // clears the queue.
        demo.setBitmapRegionLoader(loader);
        idle(0);
        assertTrue(renderer.loader == loader && demo.queuedLoader == null);
        // No assertion follows the engine calls, so the test passes as long as creating the engine
        // and making it visible do not throw.
        MuzeiWallpaperService.MuzeiWallpaperEngine engine = (MuzeiWallpaperService.MuzeiWallpaperEngine) new MuzeiWallpaperService().onCreateEngine();
        engine.onCreate(null);
        engine.onVisibilityChanged(true);
        idle(0);
        Artwork artwork = new Artwork();
        artwork.title = "Starry Night";
        artwork.webUri = Uri.parse("https://example.org/art/1");
        // Changing the artwork publishes a dynamic shortcut whose short label is the artwork
        // title.
        new ArtworkInfoShortcutController(host).onArtworkChanged(artwork);
        idle(0);
        assertEquals("Starry Night", host.getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0).getShortLabel());
    }
}
