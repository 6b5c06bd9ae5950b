/*
 * Feeds a grid of wallpaper categories read from the cached catalogue JSON. Each row is a name
 * plus a thumbnail URL resolved against the document's url field. The list is reloaded on every
 * notifyDataSetChanged and, while it is empty, on every getCount. The grid therefore fills in once
 * the cache appears, without the caller doing anything extra.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import common.AppUtils;
import launcher.launcher.note.R;

/**
 * The wallpaper categories of the cached catalogue. Each cell's tag is the category name.
 */
public class CategoryAdapter extends BaseAdapter {
    public final Activity activity;
    // name, thumbnail URL
    public final ArrayList<String[]> categories = new ArrayList<>();

    public CategoryAdapter(Activity activity) {
        this.activity = activity;
    }

    // Reads the categories from the cached catalogue; an empty or missing cache leaves none.
    public void loadCategories() {
        // The list is cleared first so that a reload never keeps stale rows.
        categories.clear();
        String json = AppUtils.readCachedJson();
        try {
            JSONObject doc = new JSONObject(json);
            JSONArray items = doc.getJSONArray("categories");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // The thumbnail is resolved against the document's top-level url, or against null
                // when that field is absent. The name is required: if one is missing, getString
                // throws and the load ends.
                categories.add(new String[]{item.getString("name"),
                        AppUtils.resolveUrl(doc.optString("url", null), item.optString("thumbnail"))});
            }
        } catch (Exception e) {
            // Any error leaves the list empty rather than partly filled, including a null or
            // malformed cache. For example, a bad third item also discards the first two.
            categories.clear();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Reloading before the base call makes the grid redraw from fresh data.
        loadCategories();
        super.notifyDataSetChanged();
    }

    // Until the catalogue has arrived, each count looks at the cache again.
    @Override
    public int getCount() {
        // While the list is empty, each count re-reads and re-parses the cache, even when the
        // catalogue really has no categories.
        if (categories.isEmpty()) {
            loadCategories();
        }
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position)[0];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused, and the tag is set again each time so that it always holds
        // the current row's name.
        View view = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.wallpaper_grid_item, parent, false);
        String[] category = categories.get(position);
        view.setTag(category[0]);
        ((TextView) view.findViewById(R.id.wallpaper_item_title)).setText(category[0]);
        Glide.with(activity).load(category[1]).into((ImageView) view.findViewById(R.id.wallpaper_item_image));
        return view;
    }
}
