package com.gn8.launcher.widget.custom;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Spacing of the clock and weather style list: a gap after every item but the last.
 */
public final class ClockWeatherStyleSpacing extends RecyclerView.ItemDecoration {
    public final ArrayList items;

    public ClockWeatherStyleSpacing(ArrayList items) {
        this.items = items;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int gap = (int) (8 * view.getResources().getDisplayMetrics().density);
        outRect.set(0, 0, position >= 0 && position < items.size() - 1 ? gap : 0, 0);
    }
}
