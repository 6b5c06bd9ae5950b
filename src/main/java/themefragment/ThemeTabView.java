package themefragment;

import android.content.Context;

import com.welrovan.theme.store.TabView;

/**
 * The empty container of the "mine" fragment's tabs.
 */
public class ThemeTabView extends TabView {

    public ThemeTabView(Context context) {
        super(context);
    }
}
