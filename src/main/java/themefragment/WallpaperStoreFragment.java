/*
 * Shows the wallpaper store as three tabs, latest, live wallpapers and categories, in a ViewPager
 * with a ThemeTab indicator. onCreate builds the pages, registers a receiver for the
 * online-wallpaper action that onDestroy unregisters, and asks WpaperConfigService for wallpaper
 * config. setupTabs, called by the base class once the view exists, wires the pages and indicator
 * into tabView, and selectPage keeps currentPage, pager and indicator in step. Start and resume
 * are passed on to some of the pages, and a set pendingRefresh makes the next onStart update the
 * latest and category pages.
 */
package themefragment;

import app.billing.BroadcastDispatcher;
import app.util.TabPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.store.TabView;
import com.welrovan.theme.store.ThemeTab;
import com.welrovan.theme.store.WallpaperCategoryView;
import com.welrovan.theme.store.WallpaperLatestView;
import com.welrovan.theme.store.config.WpaperConfigService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import launcher.launcher.note.R;
import common.AppUtils;

public class WallpaperStoreFragment extends BaseThemeFragment implements ViewPager.OnPageChangeListener {
    public WallpaperLatestView latestView;
    public WallpaperCategoryView categoryView;
    public TabView liveView;
    public static boolean isWinnerLauncher;

    public final ArrayList pages = new ArrayList();
    public ThemeTab tabIndicator;
    public ViewPager viewPager;
    public BroadcastDispatcher wallpaperReceiver;

    public int currentPage;
    public boolean pendingRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.init();
        latestView = new WallpaperLatestView(getContext(), null);
        latestView.onCreate();

        // Inflated without a parent; the pager adapter attaches it in setupTabs.
        liveView = (TabView) LayoutInflater.from(getContext()).inflate(R.layout.livewallpaper_list, null);
        liveView.onCreate();

        categoryView = new WallpaperCategoryView(getContext(), null, 0);
        categoryView.onCreate();

        // Static, so it is shared by every instance; it is true only when this app's package name
        // equals that string.
        isWinnerLauncher = "com.winner.launcher".equals(getContext().getPackageName());
        wallpaperReceiver = new BroadcastDispatcher(this, 6);
        // This registration is outside any try, so an exception here leaves onCreate before the
        // config service is asked.
        ContextCompat.registerReceiver(getContext(), wallpaperReceiver,
                new IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        try {
            Context context = getContext();
            // The last stored wallpaper config version is sent, or 0 when none has been stored;
            // exceptions while starting the service are swallowed.
            int version = PreferenceManager.getDefaultSharedPreferences(context).getInt("new_wallpaper_version", 0);
            Intent intent = new Intent(context, WpaperConfigService.class);
            intent.setPackage(context.getPackageName());
            intent.setAction("com.kk.launcher.ACTION_GET_THEME_CONFIG");
            intent.putExtra("new_wallpaper_version", version);
            context.startService(intent);
        } catch (Exception e) {}
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (wallpaperReceiver != null) {
            try {
                getContext().unregisterReceiver(wallpaperReceiver);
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
        this.selectPage(position);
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
        // Only the live page gets onResume here; the base class has already passed it on to
        // tabView.
        if (liveView != null) {
            liveView.onResume();
        }

        MobclickAgent.onResume(getActivity());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The latest and live pages get onStart; the category page does not.
        if (latestView != null) {
            latestView.onStart();
        }

        if (liveView != null) {
            liveView.onStart();
        }
        // The live page is not part of this refresh, and pendingRefresh is cleared so later starts
        // skip it.
        if (pendingRefresh) {
            this.latestView.update();
            categoryView.update();
            pendingRefresh = false;
        }
    }

    @Override
    public final TabView createTabView() {
        return new StoreTabView(getContext(), 1);
    }

    @Override
    public final void setupTabs() {
        if (tabView != null) {
            // setup tab indicator and content
            View view = LayoutInflater.from(getContext()).inflate(R.layout.play_wallpaper_activity, tabView, true);
            this.tabIndicator = (ThemeTab) view.findViewById(R.id.indicator_layout);
            this.viewPager = (ViewPager) view.findViewById(R.id.viewpage);

            // setup tab indicator and content
            this.pages.add(this.latestView);
            this.tabIndicator.addTab(0, getString(R.string.play_wallpaper_tab_latest), (v) -> this.selectPage(0));
            this.pages.add(this.liveView);
            this.tabIndicator.addTab(1, getString(R.string.play_wallpaper_tab_live_wallpaper), (v) -> this.selectPage(1));
            this.pages.add(this.categoryView);
            this.tabIndicator.addTab(2, getString(R.string.play_wallpaper_tab_categories), (v) -> this.selectPage(2));

            Bundle args = getArguments();
            // An EXTRA_CURRENT_THEME of 1 opens the live wallpaper tab; any other value, or no
            // arguments, opens the latest tab.
            if (args != null && args.getInt("EXTRA_CURRENT_THEME", 0) == 1) {
                this.currentPage = 1;
            } else {
                this.currentPage = 0;
            }

            this.viewPager.setAdapter(new TabPagerAdapter(this.pages));
            // Neither listener is attached yet, so this jump does not call selectPage, and the
            // indicator is set by hand.
            this.viewPager.setCurrentItem(this.currentPage);
            this.tabIndicator.selectTab(this.currentPage);
            this.viewPager.addOnPageChangeListener(this);

            // Both this fragment and the indicator are added as listeners, so both follow swipes.
            viewPager.addOnPageChangeListener(tabIndicator);
            tabIndicator.pagerAttached = true;
            tabIndicator.updateIndicator(tabIndicator.getChildAt(tabIndicator.currentIndex));
        }
    }

    public final void selectPage(int position) {
        // Tapping tab 2 sets currentPage to 2 and calls setCurrentItem(2). The resulting
        // onPageSelected(2) returns here and stops at this check.
        if (this.currentPage != position) {
            this.currentPage = position;
            this.viewPager.setCurrentItem(this.currentPage);
            this.tabIndicator.selectTab(this.currentPage);
        }
    }
}
