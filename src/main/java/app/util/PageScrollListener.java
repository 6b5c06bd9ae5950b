/*
 * Keeps the activity's indicator dots in step with the preview list on every scroll event. It asks
 * the snap helper which page is currently snapped and marks only the child of infoLayout at that
 * adapter position as selected.
 */
package app.util;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.ThemeDownloadActivity;

/**
 * Keeps the indicator dots in step with the preview page the list has snapped to.
 */
public final class PageScrollListener extends RecyclerView.OnScrollListener {
    public final ThemeDownloadActivity activity;
    public final PagerSnapHelper snapHelper;

    public PageScrollListener(ThemeDownloadActivity activity, PagerSnapHelper snapHelper) {
        this.activity = activity;
        this.snapHelper = snapHelper;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View page = snapHelper.findSnapView(layoutManager);
        // Without a layout manager or any visible child, there is no snapped page, and the dots
        // keep their state.
        if (page == null) {
            return;
        }
        int position = layoutManager.getPosition(page);
        LinearLayout dots = activity.binding.infoLayout;
        for (int i = 0; i < dots.getChildCount(); i++) {
            // This assumes infoLayout holds one dot per page, in page order. Extra dots stay
            // unselected.
            dots.getChildAt(i).setSelected(i == position);
        }
    }
}
