/*
 * Robolectric tests of the wallpaper store, run against the stub catalogue file. Each test opens
 * the store tab of the host activity, runs the catalogue service that the store asked the system
 * to start, and then checks the latest grid, the category screen, the tab pages and the live-tab
 * selection. openWallpaperStore is the shared setup, and it must run before any test reads
 * catalogue data. It stores the catalogue URL in default preferences before building the activity,
 * and checks that the saved version moves from 0 to 1. waitFor polls a condition while advancing
 * the main looper, so work that other threads post can land there.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.config.WpaperConfigService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.wrapper.TypedCallback;
import launcher.launcher.note.R;
import model.WallpaperData;
import themefragment.WallpaperStoreFragment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperStoreTest {
    /**
     * A file URI resolved against the working directory of the test run, so tests must start from
     * the project root.
     */
    static final String CATALOGUE = new File("stubs/catalogue/wallpapers.json").toURI().toString();

    @After
    public void tearDown() {
        // Resets Glide's singleton so image loads from one test cannot reach the next.
        Glide.tearDown();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds. Each round sleeps 10 ms of real time and advances the main
        // looper clock by 20 ms, so about 5 s of real time passes before a timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checks the condition once more so that a timeout fails the test instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }

    static void runService(Intent request) throws InterruptedException {
        // Delivers the request as the system would, with flags 0 and start id 1.
        WpaperConfigService service = Robolectric.buildService(WpaperConfigService.class, request).create().startCommand(0, 1).get();
        // The service counts as finished only once it has stopped itself.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    static WallpaperStoreFragment openWallpaperStore() throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the URL is stored before the activity and the service
        // read it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("wallpaper_config_url", CATALOGUE).commit();
        KKStoreTabHostActivity host = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        // Tab 1 holds the wallpaper store, and opening it makes the store start the config
        // service.
        host.tabs.getChildAt(1).performClick();
        Intent request;
        // Skips other started services until the config service's intent appears; if the queue
        // runs out, request is null and the loop condition throws a NullPointerException, failing
        // the test.
        do {
            request = shadowOf(app).getNextStartedService();
        } while (!WpaperConfigService.class.getName().equals(request.getComponent().getClassName()));
        // Version 0 means nothing has been loaded yet. After the run, 1 is the version written in
        // the stub catalogue.
        assertEquals(0, request.getIntExtra("new_wallpaper_version", -1));
        runService(request);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("new_wallpaper_version", 0));
        // This is the fragment that the tab click at tab 1 created.
        return (WallpaperStoreFragment) host.fragments[1];
    }

    @Test
    public void latestWallpapersArriveFromTheCatalogueAndOpenOnTap() throws Exception {
        WallpaperStoreFragment store = openWallpaperStore();
        RecyclerView grid = store.latestView.recyclerView;
        // Three latest wallpapers from the stub catalogue, laid out in two columns.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // View holders exist only after a layout pass, so the test polls rather than reading them
        // at once.
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        View cell = grid.findViewHolderForAdapterPosition(0).itemView;
        // The cell's image is set only when its asynchronous load completes.
        waitFor(() -> ((ImageView) cell.findViewById(R.id.wallpaper_item_image)).getDrawable() != null);

        cell.performClick();
        // Tapping the first cell starts WallpaperSetActivity with that wallpaper's data; its id is
        // w1.
        Intent opened = shadowOf(store.getActivity()).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("w1", ((WallpaperData) opened.getSerializableExtra("wallpaper_data")).id);
    }

    @Test
    public void categoryOpensItsWallpapersAndReloadsOnNewCatalogue() throws Exception {
        WallpaperStoreFragment store = openWallpaperStore();
        // Indicator child 2 switches to the categories page.
        store.tabIndicator.getChildAt(2).performClick();
        GridView categories = store.categoryView.categoryGrid;
        assertEquals(2, categories.getAdapter().getCount());
        // A null convertView forces a fresh cell, whose tag is the category name.
        View nature = categories.getAdapter().getView(0, null, categories);
        assertEquals("Nature", nature.getTag());
        categories.performItemClick(nature, 0, 0);
        Intent opened = shadowOf(store.getActivity()).getNextStartedActivity();
        assertEquals(WallpaperEachCategoryActivity.class.getName(), opened.getComponent().getClassName());

        // Builds the category screen from the same intent that the click started.
        WallpaperEachCategoryActivity screen = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, opened).setup().get();
        assertEquals("Nature", screen.toolbar.getTitle().toString());
        assertEquals(2, screen.photoGrid.getAdapter().getCount());
        assertTrue(screen.photoGrid.getAdapter().getView(1, null, screen.photoGrid).getTag() instanceof WallpaperData);

        // A newer catalogue with a third Nature wallpaper.
        File newer = File.createTempFile("wallpapers", ".json");
        newer.deleteOnExit();
        // Both replacements match the stub's exact spacing. If the stub were reformatted, the text
        // would stay unchanged, the version would stay 1 and the count check would fail.
        String json = new String(Files.readAllBytes(new File("stubs/catalogue/wallpapers.json").toPath()), "UTF-8");
        // Raises the version from 1 to 2 and retags the enabled Abstract entry as "NATURE". The
        // count of 3 therefore depends on the category match ignoring case.
        Files.write(newer.toPath(), json.replace("\"version\": 1", "\"version\": 2")
                .replace("\"category\": \"Abstract\", \"enabled\": true", "\"category\": \"NATURE\", \"enabled\": true").getBytes("UTF-8"));
        // Default preferences are shared across the app, so the screen's context writes the same
        // store that the service reads.
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putString("wallpaper_config_url", newer.toURI().toString()).commit();
        // Tells the service that version 1 is current, so the file's version 2 counts as new.
        runService(new Intent(screen, WpaperConfigService.class).putExtra("new_wallpaper_version", 1));
        assertEquals(3, screen.photoGrid.getAdapter().getCount());
        // The open screen refreshes its existing adapter in place rather than setting a new one.
        assertSame(screen.adapter, screen.photoGrid.getAdapter());
    }

    @Test
    public void categoryMatchIgnoresCaseAndSpacesOfTheRequestedName() throws Exception {
        openWallpaperStore();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperEachCategoryActivity.class)
                .putExtra("wallpaper_data", "  nATURE ");
        WallpaperEachCategoryActivity screen = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, intent).setup().get();
        // Its returned fragment is unused, but the call loads the catalogue; without it this count
        // would come out empty.
        assertEquals(2, screen.wallpapers.size());
        for (Object wallpaper : screen.wallpapers) {
            assertTrue(((WallpaperData) wallpaper).category.equalsIgnoreCase("nature"));
        }
    }

    @Test
    public void tabsSwitchPagesAndCompletionSelectsTheLiveTab() throws Exception {
        WallpaperStoreFragment store = openWallpaperStore();
        store.tabIndicator.getChildAt(2).performClick();
        assertEquals(2, store.viewPager.getCurrentItem());
        store.viewPager.setCurrentItem(0);
        // Setting the pager directly also moves the indicator, so the two stay in step in both
        // directions.
        assertEquals(0, store.tabIndicator.currentIndex);
        // Completion with code 0 moves both the pager and the indicator to page 1, the live tab.
        new TypedCallback(store, 0).onComplete();
        assertEquals(1, store.viewPager.getCurrentItem());
        assertEquals(1, store.tabIndicator.currentIndex);
    }

    @Test
    public void currentThemeExtraOpensTheLiveWallpaperTab() {
        // No catalogue is loaded here. Only the extra decides that page 1, which holds liveView,
        // is selected.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), KKStoreTabHostActivity.class).putExtra("EXTRA_CURRENT_THEME", 1);
        KKStoreTabHostActivity host = Robolectric.buildActivity(KKStoreTabHostActivity.class, start).setup().get();
        host.tabs.getChildAt(1).performClick();
        WallpaperStoreFragment store = (WallpaperStoreFragment) host.fragments[1];
        assertEquals(1, store.viewPager.getCurrentItem());
        assertSame(store.liveView, store.pages.get(1));
    }
}
