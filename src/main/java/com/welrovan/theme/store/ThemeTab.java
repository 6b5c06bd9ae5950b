/*
 * Draws a row of equal-width tab labels with a 3dp underline under the selected one. selectTab
 * recolours the labels and moves the underline to the chosen child's bounds, and onLayout repeats
 * this once the children have real positions. As a ViewPager listener, it moves the underline
 * between two tabs while scrolling, but only after pagerAttached is set. It selects the tab when a
 * page is chosen.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * The tab strip: one label per page, the selected one highlighted, with an underline that follows
 * the pager's scroll once pagerAttached is set.
 */
public class ThemeTab extends LinearLayout implements ViewPager.OnPageChangeListener {
    public int currentIndex;
    public boolean pagerAttached;
    public final Paint indicatorPaint = new Paint();
    public float indicatorLeft, indicatorRight;

    public ThemeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default, and without this call the underline would never be
        // painted.
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
    }

    public void addTab(int index, String title, View.OnClickListener listener) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // This is 12dp in pixels; at density 2.0 it is 24px above and below the label.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(0, padding, 0, padding);
        tab.setTextColor(Color.GRAY);
        tab.setOnClickListener(listener);
        // The index is clamped to the child count, so an index beyond the end appends. Width 0
        // with weight 1 gives every tab an equal share of the row.
        addView(tab, Math.min(index, getChildCount()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public void selectTab(int index) {
        currentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An index outside the children selects none of them.
            child.setSelected(i == index);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == index ? Color.BLACK : Color.GRAY);
            }
        }
        // Before layout the child's bounds are all 0, which gives an empty underline until
        // onLayout runs.
        updateIndicator(getChildAt(index));
    }

    // Places the underline under the given tab.
    public void updateIndicator(View tab) {
        if (tab != null) {
            indicatorLeft = tab.getLeft();
            indicatorRight = tab.getRight();
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-applies the underline after layout, when the tab bounds are known.
        updateIndicator(getChildAt(currentIndex));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(indicatorLeft, getHeight() - height, indicatorRight, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        View tab = getChildAt(position);
        if (!pagerAttached || tab == null) {
            return;
        }
        View next = getChildAt(position + 1);
        // This is linear interpolation. With tab 0 at 0..200, tab 1 at 200..400 and offset 0.25,
        // the underline runs from 50 to 250. On the last tab there is no next one, so the
        // underline stays put.
        indicatorLeft = tab.getLeft() + (next == null ? 0 : (next.getLeft() - tab.getLeft()) * offset);
        indicatorRight = tab.getRight() + (next == null ? 0 : (next.getRight() - tab.getRight()) * offset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
