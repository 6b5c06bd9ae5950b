/*
 * Robolectric tests for the theme store: the latest and category grids loaded from a catalogue
 * stub file, sorting, tabs and swipes, offline handling, and refresh on theme install and
 * uninstall broadcasts. They also check that ThemeConfigService fetches and caches the catalogue.
 * The store URL is written to default shared preferences before KKStoreTabHostActivity is built,
 * and settle takes turns draining the shared background executor and the main looper. The static
 * helpers here are also used by ThemeDetailTest in the same package.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.config.ThemeConfigService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.wrapper.TypedCallback;
import common.ThreadExecutor;
import launcher.launcher.note.R;
import model.LocalWallpaperInfo;
import storage.StorageUtils;
import themefragment.ThemeStoreFragment;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    /**
     * File URI of the local stub catalogue; stored as theme_config_url, it makes the store read
     * this file instead of a network address.
     */
    static final String CATALOGUE = new File("stubs/catalogue/themes.json").toURI().toString();
    /**
     * Action the config service broadcasts once a fetch is done; the store pages reload when they
     * receive it.
     */
    static final String INSTALLED = "com.welrovan.themeaction_installed_theme";

    @Before
    public void setUp() {
        // Every test keeps theme storage under the app's files directory.
        StorageUtils.rootPath = app().getFilesDir() + "/.ThemePlay/";
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // Lets the background thread and then the main thread finish what is queued.
    static void settle() throws Exception {
        // Each round waits for an empty task on the shared executor and then runs everything
        // queued on the main looper. Three rounds let work that passes back and forth between the
        // two a few times finish.
        for (int i = 0; i < 3; i++) {
            ThreadExecutor.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void waitFor(BooleanSupplier done) throws Exception {
        // Polls at most 300 times, 20 ms apart plus settle time, about six seconds of sleeping;
        // the final assert fails the test if the condition never became true.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            settle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void setUrl(String url) {
        // commit writes synchronously, so the URL is in place before the store reads it.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("theme_config_url", url).commit();
    }

    static void broadcast(String action) {
        // Limiting the broadcast to the app's package lets the app's own receivers get it, and
        // idling runs them on the main thread.
        app().sendBroadcast(new Intent(action).setPackage(app().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ThemeStoreFragment openStore(String url) throws Exception {
        setUrl(url);
        KKStoreTabHostActivity host = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        // Settling after setup lets the catalogue load finish before the first page's fragment is
        // handed back.
        settle();
        return (ThemeStoreFragment) host.fragments[0];
    }

    /**
     * Collects each entry's LocalWallpaperInfo name, giving for example "[Ocean, Forest, Night]".
     */
    static String names(ArrayList themes) {
        ArrayList<String> names = new ArrayList<>();
        for (Object theme : themes) {
            names.add(((LocalWallpaperInfo) theme).name);
        }
        return names.toString();
    }

    @Test
    public void latestThemesComeFromTheCatalogueAndTheConfigServiceCachesIt() throws Exception {
        ThemeLatestView latest = openStore(CATALOGUE).latestView;
        assertEquals("[Ocean, Forest, Night]", names(latest.themes));
        assertEquals(3, latest.adapter.getCount());
        assertEquals(View.GONE, latest.loadingView.getVisibility());
        View cell = latest.adapter.getView(0, null, latest.gridView);
        assertEquals("Ocean", ((TextView) cell.findViewById(R.id.theme_name)).getText().toString());

        // The store asked the config service with version 0. Replaying that request with the cache
        // file and preferences cleared must download the catalogue, write the cache, store version
        // 1 and announce INSTALLED.
        Intent request = shadowOf(app()).getNextStartedService();
        assertEquals(0, request.getIntExtra("extra_theme_version", -1));
        ThemeConfigService.cacheFile(app()).delete();
        PreferenceManager.getDefaultSharedPreferences(app()).edit().clear().putString("theme_config_url", CATALOGUE).commit();
        Robolectric.buildService(ThemeConfigService.class, request).create().startCommand(0, 1);
        // The service works off the main thread, so the test polls for the INSTALLED broadcast.
        waitFor(() -> shadowOf(app()).getBroadcastIntents().stream().anyMatch(i -> INSTALLED.equals(i.getAction())));
        assertTrue(ThemeConfigService.cacheFile(app()).exists());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app()).getInt("extra_theme_version", 0));
    }

    @Test
    public void offlineWithNothingLoadedToasts() throws Exception {
        // An empty URL leaves nothing loaded; once the network is also gone, update must show the
        // offline toast.
        ThemeStoreFragment store = openStore("");
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        store.latestView.update();
        assertEquals("Network is not available, please check", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoriesOpenTheirThemesAndReloadOnThemeBroadcasts() throws Exception {
        ThemeCategoryView categories = openStore(CATALOGUE).categoryView;
        assertEquals("[Nature, Dark]", categories.categories.toString());
        // Clicking category 0, Nature, records an activity start whose intent builds a category
        // screen listing Ocean and Forest.
        categories.gridView.performItemClick(null, 0, 0);
        Intent open = shadowOf(app()).getNextStartedActivity();
        ThemeEachCategoryActivity nature = Robolectric.buildActivity(ThemeEachCategoryActivity.class, open).setup().get();
        assertEquals("[Ocean, Forest]", names(nature.themeList));

        // Without a cached catalogue a theme broadcast shows "Loading..." until the 10 s wait ends.
        setUrl("");
        ThemeConfigService.cacheFile(app()).delete();
        ThemeEachCategoryActivity empty = Robolectric.buildActivity(ThemeEachCategoryActivity.class, open).setup().get();
        broadcast(INSTALLED);
        ProgressDialog loading = empty.progressDialog;
        assertTrue(loading.isShowing());
        assertEquals("Loading...", shadowOf(loading).getMessage().toString());
        // Advancing the main looper by ten seconds ends the wait, closing the dialog and setting
        // progressDialog to null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(!loading.isShowing() && empty.progressDialog == null);

        setUrl(CATALOGUE);
        // Fetching with version 0 refills the cache from the stub, so the uninstall broadcast then
        // reloads the list and the category data.
        ThemeConfigService.fetch(app(), 0);
        broadcast("com.welrovan.themeaction_uninstalled_theme");
        assertEquals("[Ocean, Forest]", names(empty.themeList));
        assertNotNull(empty.categoryData);
    }

    static void pickOrder(ThemeStoreFragment store, int order, String expected) throws Exception {
        store.sortButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The sort dialog must offer four orders, and index 0 restores the catalogue order.
        assertEquals(4, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(order);
        settle();
        assertEquals(expected, names(store.latestView.themes));
    }

    @Test
    public void sortReordersTheLatestGrid() throws Exception {
        ThemeStoreFragment store = openStore(CATALOGUE);
        // Orders 1 and 3 give Forest, Ocean, Night, order 2 gives Forest, Night, Ocean, and order
        // 0 brings back Ocean, Forest, Night.
        pickOrder(store, 1, "[Forest, Ocean, Night]");
        pickOrder(store, 2, "[Forest, Night, Ocean]");
        pickOrder(store, 3, "[Forest, Ocean, Night]");
        pickOrder(store, 0, "[Ocean, Forest, Night]");
    }

    @Test
    public void tabsAndSwipesSwitchPages() throws Exception {
        ThemeStoreFragment store = openStore(CATALOGUE);
        // Clicking the second tab moves the pager and indicator to page 1 and hides the sort
        // button; swiping back to page 0 shows it again.
        store.tabIndicator.getChildAt(1).performClick();
        assertEquals(1, store.viewPager.getCurrentItem());
        assertEquals(1, store.tabIndicator.currentIndex);
        assertEquals(View.GONE, store.sortButton.getVisibility());
        store.viewPager.setCurrentItem(0);
        assertEquals(0, store.tabIndicator.currentIndex);
        assertEquals(View.VISIBLE, store.sortButton.getVisibility());
        store.selectPage(1);
        // After selectPage(1), the callback with code 10 must bring the pager back to page 0.
        new TypedCallback(store, 10).onComplete();
        assertEquals(0, store.viewPager.getCurrentItem());
    }

    @Test
    public void themeBroadcastsRefreshBothPages() throws Exception {
        ThemeStoreFragment store = openStore(CATALOGUE);
        // A one-theme catalogue at version 2 is written into the cache, so the reload after the
        // broadcast finds only Night and the Dark category.
        String one = "{\"version\":2,\"categories\":[\"Dark\"],\"themes\":[{\"name\":\"Night\",\"category\":\"Dark\"}]}";
        Files.write(ThemeConfigService.cacheFile(app()).toPath(), one.getBytes("UTF-8"));
        // The loader swaps the grid's list off the main thread; it is held until the broadcast's
        // layout pass is done, so that pass never sees the list shrink.
        CountDownLatch hold = new CountDownLatch(1);
        ThreadExecutor.execute(() -> { try { hold.await(); } catch (InterruptedException e) { } });
        broadcast(INSTALLED);
        // Releasing the hold after the broadcast's idle lets the loader run, and settle then
        // delivers the new lists to both pages.
        hold.countDown();
        settle();
        assertEquals("[Night]", names(store.latestView.themes));
        assertEquals("[Dark]", store.categoryView.categories.toString());
    }
}
