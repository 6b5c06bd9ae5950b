package com.welrovan.theme.store;

import android.os.Bundle;
import android.os.Environment;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.wrapper.TypedCallback;
import launcher.launcher.note.R;
import themefragment.MineThemeFragment;
import themefragment.ThemeStoreFragment;
import themefragment.WallpaperStoreFragment;

/**
 * The store's start screen: the theme store, the wallpaper store and "mine", switched by the tab strip.
 * Each fragment is added once and then only shown or hidden, because its view is built only once.
 */
public class KKStoreTabHostActivity extends AppCompatActivity {
    // External storage root; ".ThemePlay/" under it is the app's folder.
    public static String basePath;

    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    public ThemeTab tabs;
    public final Fragment[] fragments = new Fragment[3];
    public int currentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basePath = Environment.getExternalStorageDirectory().getPath();
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new TypedCallback(this, 1));
        setContentView(R.layout.store_tab_host_activity);
        tabs = findViewById(R.id.store_tabs);
        int[] titles = {R.string.store_tab_themes, R.string.store_tab_wallpapers, R.string.store_tab_mine};
        for (int i = 0; i < titles.length; i++) {
            int index = i;
            tabs.addTab(i, getString(titles[i]), v -> selectPage(index));
        }
        fragments[0] = new ThemeStoreFragment();
        fragments[1] = new WallpaperStoreFragment();
        fragments[2] = new MineThemeFragment();
        // EXTRA_CURRENT_THEME = 1 opens the second tab of the wallpaper store and of "mine"
        fragments[1].setArguments(getIntent().getExtras());
        fragments[2].setArguments(getIntent().getExtras());
        selectPage(0);
    }

    public void selectPage(int index) {
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index && !fragments[i].isAdded()) {
                transaction.add(R.id.store_content, fragments[i]);
            } else if (i == index) {
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitNow();
        currentIndex = index;
        tabs.selectTab(index);
    }
}
