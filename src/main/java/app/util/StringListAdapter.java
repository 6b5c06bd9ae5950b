/*
 * Shows a list of strings as list_dialog_item rows, setting each string both as the row's text and
 * as its tag.
 */
package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;

public final class StringListAdapter extends BaseAdapter {
    public final Context context;
    public final List items;

    public StringListAdapter(Context context, ArrayList items) {
        // The list is kept by reference, so changes made to it appear after the adapter is told
        // the data changed.
        this.items = items;
        this.context = context;
    }

    @Override  // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override  // android.widget.Adapter
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override  // android.widget.Adapter
    public final long getItemId(int position) {
        // Ids are plain positions, so an item's id changes if the list order changes.
        return position;
    }

    @Override  // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row is reused as is; only a missing row is inflated, without a parent.
            view = LayoutInflater.from(this.context).inflate(R.layout.list_dialog_item, null);
        }
        String text = (String) this.items.get(position);
        ((TextView) view.findViewById(R.id.text)).setText(text);
        // The tag lets code that holds only the row view read its string back.
        view.setTag(text);
        return view;
    }
}
