/*
 * Returns a binding for a layout id, and only the theme download layout gets one: a
 * StoreDetailBindingImpl over the given root view. Every other layout id, tag or BR id gives null
 * or 0.
 */
package androidx.databinding;

import android.view.View;

import app.store.databinding.StoreDetailBindingImpl;
import launcher.launcher.note.R;

/**
 * Maps this app's data-binding layouts to their binding classes (what the build would generate).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.theme_download_activity) {
            return new StoreDetailBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A request with several root views is answered only when exactly one view is given, by
        // passing it to the single-view method. Zero views, or two or more, give null.
        return views.length == 1 ? getDataBinder(component, views[0], layoutId) : null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
