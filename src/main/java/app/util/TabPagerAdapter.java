/*
 * Serves a fixed list of already-built views as ViewPager pages. Each position returns its view as
 * the page key, which isViewFromObject matches by identity.
 */
package app.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Page i is the view pages.get(i). The views are made once, so destroyItem only removes them.
 */
public final class TabPagerAdapter extends PagerAdapter {
    public final List pages;

    public TabPagerAdapter(List pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) pages.get(position);
        // A View can have only one parent, and adding it again throws. So a page that is still
        // attached is returned as it is.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
