package themefragment;

import android.content.Context;

import com.welrovan.theme.store.TabView;

/**
 * The empty container of a store fragment: kind 0 holds the theme store's tabs, kind 1 the
 * wallpaper store's.
 */
public class StoreTabView extends TabView {
    public final int kind;

    public StoreTabView(Context context, int kind) {
        super(context);
        this.kind = kind;
    }
}
