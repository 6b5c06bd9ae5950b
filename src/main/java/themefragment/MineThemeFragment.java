/*
 * Shows the user's theme, icon pack and wallpaper pages as three tabs of a ViewPager with a
 * ThemeTab indicator. onCreate builds all three pages and registers a receiver for theme install,
 * uninstall and download-and-apply actions, which onDestroy unregisters. The base class calls
 * setupTabs once the view exists, which inflates the pager into tabView and adds the pages in tab
 * order. selectPage keeps currentPage, the pager and the indicator in step whether a tab is tapped
 * or the pager is swiped. A set pendingRefresh makes the next onStart update the theme and icon
 * pack pages.
 */
package themefragment;

import app.util.TabPagerAdapter;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.sidebar.ThemeActionReceiver;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.MineIconPackView;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.TabView;
import com.welrovan.theme.store.ThemeTab;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import launcher.launcher.note.R;
import common.AppUtils;

public class MineThemeFragment extends BaseThemeFragment implements ViewPager.OnPageChangeListener {
    public TabView themeView;
    public MineIconPackView iconPackView;
    public MineWallpaperView wallpaperView;

    public ThemeTab tabIndicator;
    public ViewPager viewPager;
    public ThemeActionReceiver themeReceiver;
    public final ArrayList pages = new ArrayList();
    public int currentPage;
    public boolean pendingRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.init();

        // Read once and handed to both the theme and icon pack pages, so both start with the same
        // applied theme.
        String appliedTheme = ThemeHelper.getAppliedTheme(getContext());
        // Inflated without a parent; the pager adapter attaches it later in setupTabs.
        themeView = (TabView) LayoutInflater.from(getContext()).inflate(R.layout.mine_theme_container, null);
        themeView.setApply(appliedTheme);
        themeView.onCreate();

        iconPackView = new MineIconPackView(getContext());
        iconPackView.setApply(appliedTheme);
        iconPackView.onCreate();

        wallpaperView = new MineWallpaperView(getContext());
        wallpaperView.onCreate();

        themeReceiver = new ThemeActionReceiver(this, 1);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welrovan.themeaction_uninstalled_theme");
        filter.addAction("com.welrovan.themeaction_installed_theme");
        filter.addAction("action_download_and_apply_theme");
        // A failed registration is only logged. themeReceiver stays set, so onDestroy still tries
        // to unregister, and its catch absorbs the resulting error.
        try {
            ContextCompat.registerReceiver(getContext(), themeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (themeReceiver != null) {
            try {
                getContext().unregisterReceiver(themeReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        selectPage(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Only the theme and wallpaper pages get onStart here; the base class's onStart has
        // already passed it on to tabView.
        if (themeView != null) {
            themeView.onStart();
        }

        if (wallpaperView != null) {
            wallpaperView.onStart();
        }

        if(pendingRefresh) {
            themeView.update();
            iconPackView.update();
            pendingRefresh = false;
        }
    }

    @Override
    public final TabView createTabView() {
        return new ThemeTabView(getContext());
    }

    @Override
    public final void setupTabs() {
        if (tabView != null) {
            // setup tab indicator and content
            View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_tab_activity, tabView, true);
            tabIndicator = (ThemeTab) view.findViewById(R.id.indicator_layout);
            viewPager = (ViewPager) view.findViewById(R.id.viewpage);

            // Pages are added in tab order, so pager position and tab index are the same number
            // for each page.
            pages.add(themeView);
            tabIndicator.addTab(0, getString(R.string.play_wallpaper_tab_theme), v -> selectPage(0));

            pages.add(iconPackView);
            tabIndicator.addTab(1, getString(R.string.play_wallpaper_tab_iconpack), v -> selectPage(1));

            pages.add(wallpaperView);
            tabIndicator.addTab(2, getString(R.string.play_wallpaper_tab_wallpaper), v -> selectPage(2));

            Bundle args = getArguments();
            // An EXTRA_CURRENT_THEME of 1 opens the icon pack tab; any other value, or no
            // arguments, opens the theme tab.
            if (args != null && args.getInt("EXTRA_CURRENT_THEME", 0) == 1) {
                currentPage = 1;
            } else {
                currentPage = 0;
            }
            viewPager.setAdapter(new TabPagerAdapter(pages));
            // The listener is not attached yet, so this jump does not reach selectPage, and the
            // indicator is set by hand.
            viewPager.setCurrentItem(currentPage);
            tabIndicator.selectTab(currentPage);
            viewPager.setOnPageChangeListener(this);

            // setOnPageChangeListener above holds this fragment; addOnPageChangeListener adds the
            // indicator as a second listener, so both follow swipes.
            viewPager.addOnPageChangeListener(tabIndicator);
            tabIndicator.pagerAttached = true;
            tabIndicator.updateIndicator(tabIndicator.getChildAt(tabIndicator.currentIndex));
        }
    }

    /**
     * Does nothing when already on that page. This ends the loop where setCurrentItem fires
     * onPageSelected, which calls back here with the same index. Calls made before setupTabs are
     * also ignored.
     */
    public final void selectPage(int position) {
        if (currentPage != position && viewPager != null) {
            currentPage = position;
            viewPager.setCurrentItem(currentPage);
            tabIndicator.selectTab(currentPage);
        }
    }
}
