/*
 * Hosts a single TabView, built by the subclass in createTabView during onCreate, as the
 * fragment's whole content. onCreateView hands back that same object instead of inflating, and
 * onViewCreated then calls setupTabs so subclasses can fill it. The start, resume, destroy and
 * activity-result callbacks are passed on to the TabView whenever it exists.
 */
package themefragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welrovan.theme.store.TabView;

public abstract class BaseThemeFragment extends Fragment {
    public TabView tabView;
    public Context context;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // tabView stays null until onCreate has run, so results that arrive earlier are dropped.
        if (tabView != null) {
            tabView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
        tabView = createTabView();
        // createTabView must not return null, because this call has no null check and would throw.
        tabView.onCreate();
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // Returns the TabView made in onCreate; the inflater and container are not used.
        return tabView;
    }

    public abstract TabView createTabView();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tabView != null) {
            tabView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tabView != null) {
            tabView.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (tabView != null) {
            tabView.onStart();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs setupTabs only once the view exists, so subclasses can inflate into tabView.
        setupTabs();
    }

    // Called once the view exists; subclasses build their tabs into tabView here.
    public void setupTabs() {
    }
}
