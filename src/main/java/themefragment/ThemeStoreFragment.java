/*
 * Shows the theme store as two tabs, latest themes and categories, in a ViewPager with a ThemeTab
 * indicator and a sort button. onCreate asks ThemeConfigService for theme config, records whether
 * the screen is narrow, builds both pages and registers a receiver for theme install and uninstall
 * actions, which onDestroy unregisters. setupTabs, called by the base class once the view exists,
 * wires the pages, indicator and sort button into tabView. selectPage keeps currentPage, pager and
 * indicator in step and shows the sort button only on the latest tab.
 */
package themefragment;

import app.billing.BroadcastDispatcher;
import app.util.TabPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.TabView;
import com.welrovan.theme.store.ThemeCategoryView;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.ThemeTab;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import launcher.launcher.note.R;
import listener.SortClickListener;

public class ThemeStoreFragment extends BaseThemeFragment implements ViewPager.OnPageChangeListener {
    public static boolean isSmallScreen;

    public ThemeLatestView latestView;
    public ThemeCategoryView categoryView;

    public ThemeTab tabIndicator;
    public ViewPager viewPager;
    public ImageView sortButton;
    public BroadcastDispatcher themeReceiver;
    public final ArrayList pages = new ArrayList();
    public int currentPage;
    public boolean pendingRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Context context = getContext();
            // The last stored config version is sent to the service, or 0 when none has been
            // stored. Any exception while starting the service is swallowed, so the fragment is
            // still created.
            int version = PreferenceManager.getDefaultSharedPreferences(context).getInt("extra_theme_version", 0);
            Intent intent = new Intent(context, ThemeConfigService.class);
            intent.setAction("com.welrovan.theme.ACTION_GET_THEME_CONFIG");
            intent.putExtra("extra_theme_version", version);
            context.startService(intent);
        } catch (Exception e) {}

        Resources resources = getResources();
        // Width in dp is widthPixels divided by density. For example, 1080 px at density 3.0 is
        // 360 dp, which is not small, while 480 px at 1.5 is 320 dp, which is small. The field is
        // static, so every instance shares it and each onCreate overwrites it.
        isSmallScreen = resources.getDisplayMetrics().widthPixels / resources.getDisplayMetrics().density < 360.0F;

        ThemeHelper.getAppliedTheme(getContext());

        latestView = new ThemeLatestView(getContext(), null);
        latestView.onCreate();

        categoryView = new ThemeCategoryView(getContext(), null, 0);
        categoryView.onCreate();

        "com.winner.launcher".equals(getContext().getPackageName());
        themeReceiver = new BroadcastDispatcher(this, 5);
        IntentFilter filter = new IntentFilter("com.welrovan.themeaction_uninstalled_theme");
        filter.addAction("com.welrovan.themeaction_installed_theme");
        try {
            // Registration errors are swallowed; onDestroy's catch then absorbs the error from
            // unregistering.
            ContextCompat.registerReceiver(getContext(), themeReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {}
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
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        selectPage(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}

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
        // A set pendingRefresh updates both pages once and is then cleared, so later starts skip
        // the update.
        if (pendingRefresh) {
            latestView.update();
            categoryView.update();
            pendingRefresh = false;
        }
    }

    @Override
    public final TabView createTabView() {
        return new StoreTabView(getContext(), 0);
    }

    @Override
    public final void setupTabs() {
        if (tabView != null) {
            // setup tab indicator and content
            View view = LayoutInflater.from(getContext()).inflate(R.layout.theme_tab_activity, tabView, true);
            tabIndicator = (ThemeTab) view.findViewById(R.id.indicator_layout);
            viewPager = (ViewPager) view.findViewById(R.id.viewpage);
            sortButton = (ImageView) view.findViewById(R.id.theme_sort);

            // setup tab indicator and content
            pages.add(this.latestView);
            // Pages are added in tab order, so pager position and tab index match: 0 is latest and
            // 1 is categories.
            tabIndicator.addTab(0, getString(R.string.theme_latest_tab_name), (v) -> selectPage(0));
            pages.add(categoryView);
            tabIndicator.addTab(1, getString(R.string.theme_categories_tab_name), (v) -> selectPage(1));

            // Always opens on the latest tab; fragment arguments are not read here.
            this.currentPage = 0;
            this.viewPager.setAdapter(new TabPagerAdapter(this.pages));
            this.viewPager.setCurrentItem(this.currentPage);
            this.tabIndicator.selectTab(this.currentPage);
            this.viewPager.setOnPageChangeListener(this);

            // Adds the indicator beside this fragment's listener, so both follow swipes.
            viewPager.addOnPageChangeListener(tabIndicator);
            tabIndicator.pagerAttached = true;
            tabIndicator.updateIndicator(tabIndicator.getChildAt(tabIndicator.currentIndex));

            sortButton.setOnClickListener(new SortClickListener(this, 3));
        }
    }

    public final void selectPage(int position) {
        // The guard stops the loop where setCurrentItem fires onPageSelected back into this method
        // with the same index.
        if (currentPage != position && viewPager != null) {
            currentPage = position;
            viewPager.setCurrentItem(currentPage);
            tabIndicator.selectTab(currentPage);
        }

        // the sort button only applies to the latest tab
        if (position == 0 && latestView != null) {
            sortButton.setVisibility(View.VISIBLE);
        }

        // Swiping to tab 1 calls selectPage(1) through onPageSelected, which sets currentPage to 1
        // and then hides the button here. These visibility checks run even when the page did not
        // change.
        if (position == 1 && categoryView != null) {
            sortButton.setVisibility(View.GONE);
        }
    }
}
