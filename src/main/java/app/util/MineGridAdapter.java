package app.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import launcher.launcher.note.R;

/**
 * The grid of the "mine" pages. Row i is {label, image (a File, a Drawable or null), marked}; its
 * item id is i, so only the first cell has id 0. A marked cell is highlighted and says so.
 */
public final class MineGridAdapter extends BaseAdapter {
    public final ArrayList<Object[]> rows = new ArrayList<>();
    public GridView grid;

    // Puts a grid of this adapter into page, with the given tap listener.
    public static MineGridAdapter attach(ViewGroup page, AdapterView.OnItemClickListener listener) {
        MineGridAdapter adapter = new MineGridAdapter();
        adapter.grid = new GridView(page.getContext());
        adapter.grid.setNumColumns(3);
        adapter.grid.setAdapter(adapter);
        adapter.grid.setOnItemClickListener(listener);
        page.addView(adapter.grid, -1, -1);
        return adapter;
    }

    public void add(String label, Object image, boolean marked) {
        rows.add(new Object[]{label, image, marked});
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_grid_item, parent, false);
        }
        Object[] row = rows.get(position);
        boolean marked = (Boolean) row[2];
        TextView label = view.findViewById(R.id.mine_item_label);
        label.setText(marked ? parent.getContext().getString(R.string.mine_applied, row[0]) : (String) row[0]);
        view.setBackgroundColor(marked ? Color.rgb(0xBB, 0xDE, 0xFB) : Color.TRANSPARENT);
        ImageView image = view.findViewById(R.id.mine_item_image);
        if (row[1] instanceof File) {
            Glide.with(image).load((File) row[1]).centerCrop().into(image);
        } else {
            Glide.with(image).clear(image);
            image.setImageDrawable(row[1] instanceof Drawable ? (Drawable) row[1] : new ColorDrawable(Color.rgb(0x90, 0xA4, 0xAE)));
        }
        return view;
    }
}
