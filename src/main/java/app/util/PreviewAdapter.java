/*
 * Shows activity.previewImages as full-size image pages for a RecyclerView. Each page is a bare
 * ImageView that fits the image inside it. The count is read from the array on each call, so a new
 * array needs a notify before the list shows it.
 */
package app.util;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.ThemeDownloadActivity;

/**
 * One full-width page per entry of activity.previewImages; empty (null) slots show a blank page.
 */
public final class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ThemeDownloadActivity activity;

    public PreviewAdapter(ThemeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // A null array means no pages, not an error.
        return activity.previewImages == null ? 0 : activity.previewImages.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Every page's state lives in itemView, so an empty anonymous holder is enough.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        String url = activity.previewImages[position];
        if (url == null) {
            // Clearing cancels any load still pending for a recycled view, so a blank slot does
            // not show an older page's image.
            Glide.with(image).clear(image);
        } else {
            Glide.with(image).load(url).into(image);
        }
    }
}
