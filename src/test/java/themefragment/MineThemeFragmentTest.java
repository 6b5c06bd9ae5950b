/*
 * Tests the "mine" page, tab 2 of the store host. It covers the theme list built from folders
 * under StorageUtils.rootPath, the icon pack list built from activities that resolve the icon pack
 * action, refreshes triggered by broadcasts, and the syncing of tabs, pager and completion. The
 * @Before step moves any existing entries aside, so each test starts with exactly the Alpha and
 * Beta folders. startMine keeps the activity controller so tests can drive its lifecycle and read
 * the activities it started.
 */
package themefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.MineIconPackView;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.ThemeApplyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.wrapper.TypedCallback;
import storage.StorageUtils;

@RunWith(RobolectricTestRunner.class)
public class MineThemeFragmentTest {
    Context context = RuntimeEnvironment.getApplication();
    ActivityController<KKStoreTabHostActivity> controller;

    @Before
    public void themes() {
        File root = new File(StorageUtils.rootPath);
        File[] old = root.listFiles();
        // Each old entry is renamed to cache/oldN. A null listing, when the root does not exist,
        // skips the loop.
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].renameTo(new File(context.getCacheDir(), "old" + i));
        }
        // mkdirs also creates the root when it is missing.
        new File(root, "Alpha").mkdirs();
        new File(root, "Beta").mkdirs();
    }

    MineThemeFragment startMine(int currentTheme) {
        // EXTRA_CURRENT_THEME picks the page that the fragment opens on.
        Intent start = new Intent(context, KKStoreTabHostActivity.class).putExtra("EXTRA_CURRENT_THEME", currentTheme);
        controller = Robolectric.buildActivity(KKStoreTabHostActivity.class, start).setup();
        KKStoreTabHostActivity activity = controller.get();
        activity.tabs.getChildAt(2).performClick();
        return (MineThemeFragment) activity.fragments[2];
    }

    static String label(MineThemeView view, int row) {
        // Joins the row's name (element 0) with its applied flag (element 2), so "Beta" plus true
        // gives "Betatrue".
        return (String) view.adapter.rows.get(row)[0] + view.adapter.rows.get(row)[2];
    }

    @Test
    public void themePageMarksTheAppliedThemeAndOpensApply() {
        ThemeHelper.setAppliedTheme(context, "Beta");
        MineThemeView page = (MineThemeView) startMine(0).themeView;
        // Only Beta, the applied theme, is marked.
        assertEquals("Alphafalse", label(page, 0));
        assertEquals("Betatrue", label(page, 1));

        // Position 0 is Alpha, so the apply screen gets that name.
        page.adapter.grid.performItemClick(null, 0, 0);
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ThemeApplyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Alpha", started.getStringExtra("EXTRA_THEME_NAME"));

        new File(StorageUtils.rootPath, "Gamma").mkdirs();
        page.update();
        // update's result appears only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, page.adapter.getCount());
    }

    @Test
    public void iconPackPageMarksTheAppliedPack() {
        // A fake icon pack activity, resolved for ICON_PACK_ACTION under the label "Round icons".
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = "Round icons";
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.icons";
        info.activityInfo.name = "com.example.icons.Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.example.icons";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MineIconPackView.ICON_PACK_ACTION), info);
        // The applied value is the pack's package name, which makes its row's flag true.
        ThemeHelper.setAppliedTheme(context, "com.example.icons");

        MineIconPackView page = startMine(0).iconPackView;
        assertEquals(1, page.adapter.getCount());
        assertEquals("Round icons", page.adapter.rows.get(0)[0]);
        assertEquals(true, page.adapter.rows.get(0)[2]);
    }

    @Test
    public void themeActionsRefreshAtOnceOrOnTheNextStart() {
        MineThemeFragment fragment = startMine(0);
        MineThemeView page = (MineThemeView) fragment.themeView;
        new File(StorageUtils.rootPath, "Gamma").mkdirs();
        ThemeHelper.setAppliedTheme(context, "Gamma");
        // While started, the installed-theme broadcast refreshes at once, and Gamma at row 2 shows
        // as applied.
        context.sendBroadcast(new Intent("com.welrovan.themeaction_installed_theme").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gammatrue", label(page, 2));

        // After pause and stop, a broadcast only sets pendingRefresh. The list stays at 3 until
        // start, then grows to 4 and the flag clears.
        controller.pause().stop();
        new File(StorageUtils.rootPath, "Delta").mkdirs();
        context.sendBroadcast(new Intent("action_download_and_apply_theme").setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.pendingRefresh);
        assertEquals(3, page.adapter.getCount());
        controller.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.pendingRefresh);
        assertEquals(4, page.adapter.getCount());
    }

    @Test
    public void tabsSwipesAndCompletionSwitchPages() {
        // Opens on page 1 through the extra.
        MineThemeFragment fragment = startMine(1);
        assertEquals(1, fragment.viewPager.getCurrentItem());

        fragment.tabIndicator.getChildAt(2).performClick();
        assertEquals(2, fragment.viewPager.getCurrentItem());
        assertEquals(2, fragment.tabIndicator.currentIndex);

        // A swipe, simulated by setCurrentItem, updates both currentPage and the indicator.
        fragment.viewPager.setCurrentItem(1);
        assertEquals(1, fragment.currentPage);
        assertEquals(1, fragment.tabIndicator.currentIndex);

        // Completion with code 9 returns both the pager and the indicator to page 0.
        new TypedCallback(fragment, 9).onComplete();
        assertEquals(0, fragment.viewPager.getCurrentItem());
        assertEquals(0, fragment.tabIndicator.currentIndex);
    }
}
