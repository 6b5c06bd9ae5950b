/*
 * Robolectric tests for the theme detail screen fed by the store's catalogue stub: header fields,
 * preview choice, page dots that follow the swipe, the like toggle and its stored count, the
 * offline toast, the download-and-apply flow, the icon-shape result and the separate apply screen.
 * openTheme reaches the screen through a tap in an opened store, while detail builds the intent
 * straight from the parsed stub JSON. Both lean on ThemeStoreTest's static helpers and CATALOGUE
 * URL. Wallpaper checks wait until WallpaperState, the lock-screen bitmap and a stored wallpaper
 * width are all in place.
 */
package com.welrovan.theme.store;

import static com.welrovan.theme.store.ThemeStoreTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.welrovan.theme.ThemeHelper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.billing.ThemeLoadTask;
import launcher.launcher.note.R;
import storage.StorageUtils;
import themefragment.ThemeStoreFragment;
import wallpaper.WallpaperUtils;
import wallpaperstate.WallpaperState;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailTest {

    @Before
    public void setUp() {
        // Theme storage is pointed under the app's files directory so downloads and unpacked
        // themes stay in the test sandbox. Clearing WallpaperState.instance means
        // waitForWallpapers only passes on an instance created during this test.
        StorageUtils.rootPath = app().getFilesDir() + "/.ThemePlay/";
        WallpaperState.instance = null;
    }

    @After
    public void tearDown() {
        // Glide's singleton is torn down so its state does not carry into the next test.
        Glide.tearDown();
    }

    // The home wallpaper went through WallpaperState, the lock one through WallpaperApplier.
    static void waitForWallpapers() throws Exception {
        // Polls through waitFor until all three hold: WallpaperState has a wallpaper, the shadow
        // WallpaperManager has a lock bitmap, and a width above zero is stored in the
        // SUGGESTWALLPAPERDIMENSION preferences.
        waitFor(() -> WallpaperState.instance != null && WallpaperState.instance.wallpaper != null
                && shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_LOCK) != null
                && app().getSharedPreferences("SUGGESTWALLPAPERDIMENSION", 0).getInt("SUGGESTWALLPAPERDIMENSION_WALLPAPER_WIDTH_KEY", 0) > 0);
    }

    // Taps theme `index` in the latest grid and opens the detail screen it asks for.
    static ThemeDownloadActivity openTheme(int index) throws Exception {
        ThemeStoreFragment store = openStore(CATALOGUE);
        // Clicking the cell built for that position only records an activity start, so the detail
        // activity is then built from that recorded intent.
        store.latestView.adapter.getView(index, null, store.latestView.gridView).performClick();
        return Robolectric.buildActivity(ThemeDownloadActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
    }

    static ThemeDownloadActivity detail(int index) throws Exception {
        // Reads the same stub file the store loads and parses it with CATALOGUE as its source,
        // then passes the chosen theme as the theme_data extra without going through the store UI.
        String json = new String(Files.readAllBytes(new File("stubs/catalogue/themes.json").toPath()), "UTF-8");
        Intent intent = new Intent(app(), ThemeDownloadActivity.class)
                .putExtra("theme_data", ThemeLoadTask.parseThemes(json, CATALOGUE).get(index));
        return Robolectric.buildActivity(ThemeDownloadActivity.class, intent).setup().get();
    }

    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void detailShowsTheTappedThemeWithDotsThatFollowTheSwipe() throws Exception {
        ThemeDownloadActivity detail = openTheme(0);
        // For Ocean the toolbar and priceText show the name, descriptionText shows the size "1.2M"
        // and subtitleText shows the like count "10".
        assertEquals("Ocean", detail.binding.toolbar.getTitle().toString());
        assertEquals("Ocean", text(detail.binding.priceText));
        assertEquals("1.2M", text(detail.binding.descriptionText));
        assertEquals("10", text(detail.binding.subtitleText));
        // Two previews give two dots, and the first is selected at start.
        assertEquals(2, detail.binding.infoLayout.getChildCount());
        assertTrue(detail.binding.infoLayout.getChildAt(0).isSelected());
        // Scrolling the preview list to page 1 and idling must move the selection to the second
        // dot and clear it from the first.
        detail.binding.recyclerView.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.binding.infoLayout.getChildAt(1).isSelected());
        assertFalse(detail.binding.infoLayout.getChildAt(0).isSelected());

        // Started without "theme_data" the screen still opens.
        assertNotNull(Robolectric.buildActivity(ThemeDownloadActivity.class).setup().get().binding);
    }

    @Test
    public void previewsPreferTheRecommendedListAndDropTheFirstOfThreeOrMore() throws Exception {
        // Ocean keeps two previews starting with ocean2.png, Forest takes its three from the
        // recommended list starting with forest2.png, and Night keeps two starting with night.png,
        // matching the drop-the-first rule in the test's name.
        ThemeDownloadActivity ocean = detail(0);
        assertEquals(2, ocean.previewImages.length);
        assertTrue(ocean.previewImages[0].endsWith("theme/ocean2.png"));
        ThemeDownloadActivity forest = detail(1);
        assertTrue(forest.useRecommendedList);
        assertEquals(3, forest.previewImages.length);
        assertTrue(forest.previewImages[0].endsWith("theme/forest2.png"));
        ThemeDownloadActivity night = detail(2);
        assertEquals(2, night.previewImages.length);
        assertTrue(night.previewImages[0].endsWith("theme/night.png"));
    }

    @Test
    public void offlineDetailToasts() throws Exception {
        // With no active network, creating the screen alone must show the network_error toast.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        detail(0);
        assertEquals(app().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeTogglesWithinOneOfTheServerCountAndIsKept() throws Exception {
        ThemeDownloadActivity detail = openTheme(0);
        // The first tap raises the count from 10 to 11 and swaps in the selected heart icon; both
        // the count and the liked state are stored, so a fresh screen for theme 0 reads 11 and
        // liked.
        detail.binding.actionLayout.performClick();
        assertEquals("11", text(detail.binding.subtitleText));
        assertEquals(R.drawable.ic_love_selected, shadowOf(detail.binding.iconImage.getDrawable()).getCreatedFromResId());
        ThemeDownloadActivity reopened = detail(0);
        assertEquals("11", text(reopened.binding.subtitleText));
        assertTrue(reopened.liked);
        // A second tap goes back to 10 and clears the stored like for "Ocean", so the count stays
        // within one of the server's 10.
        reopened.binding.actionLayout.performClick();
        assertEquals("10", text(reopened.binding.subtitleText));
        assertFalse(ThemeHelper.getThemeIsLike(app(), "Ocean"));
    }

    @Test
    public void aStoredCountOutsideTheServerRangeIsReset() throws Exception {
        // A stored 12 is two above the server's 10, outside the one-step range, so opening the
        // screen shows 10 and writes 10 back.
        ThemeHelper.setThemeLikeNum(app(), 12, "Ocean");
        assertEquals("10", text(detail(0).binding.subtitleText));
        assertEquals(10, ThemeHelper.getThemeLikeNum(app(), 0, "Ocean"));
    }

    @Test
    public void downloadUnpacksAppliesAndSetsTheWallpaper() throws Exception {
        ThemeDownloadActivity detail = openTheme(0);
        // settle lets the download, unpacking and applying finish. The apply dialog must be
        // non-cancelable and already closed, the theme recorded as applied, and the screen
        // finishing.
        detail.binding.downloadButton.performClick();
        settle();
        assertTrue(new File(StorageUtils.rootPath + "Ocean/wallpaper.jpg").exists());
        assertFalse(shadowOf(detail.applyDialog).isCancelable());
        assertFalse(detail.applyDialog.isShowing());
        assertEquals("Ocean", ThemeHelper.getAppliedTheme(app()));
        assertTrue(detail.isFinishing());
        waitForWallpapers();
    }

    @Test
    public void aNarrowWallpaperIsScaledUpToTheScreenHeight() {
        // A 200x200 bitmap against a 640x500 screen: scaleCenterCrop changes screen in place, and
        // y must come out as the full height of 500.
        PointF screen = new PointF(640, 500);
        WallpaperUtils.scaleCenterCrop(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), screen);
        assertEquals(500, (int) screen.y);
    }

    @Test
    public void iconShapeResultIsStoredAndUpFinishes() throws Exception {
        ThemeDownloadActivity detail = detail(0);
        // Request code 414 with RESULT_OK passes "round" under EXTRA_THEME_ICONSHAPE into
        // iconShape; the home menu item then finishes the screen.
        detail.onActivityResult(414, Activity.RESULT_OK, new Intent().putExtra("EXTRA_THEME_ICONSHAPE", "round"));
        assertEquals("round", detail.iconShape);
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void applyingAnInstalledThemeClosesItsDialogOnTheAnswer() throws Exception {
        ThemeDownloadActivity detail = detail(2);
        // The download button's own download call places Night's files under rootPath before the
        // apply screen starts, and it must report success.
        assertTrue(detail.binding.downloadButton.download(detail.themeData.downloadUrl, new File(StorageUtils.rootPath + "Night")));
        Intent intent = new Intent(app(), ThemeApplyActivity.class).putExtra("EXTRA_THEME_NAME", "Night");
        // Only create() runs, so the applying dialog can be checked while it is still showing,
        // before settle lets the apply work finish.
        ThemeApplyActivity apply = Robolectric.buildActivity(ThemeApplyActivity.class, intent).create().get();
        Dialog dialog = apply.applyingDialog;
        assertTrue(dialog.isShowing());
        settle();
        assertFalse(dialog.isShowing());
        assertEquals("Theme applied, go back to desktop to use", ShadowToast.getTextOfLatestToast());
        // The success text must be the only toast shown.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(apply.isFinishing());
        assertEquals("Night", ThemeHelper.getAppliedTheme(app()));
        waitForWallpapers();
    }
}
