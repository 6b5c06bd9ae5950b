package com.welrovan.theme.store;

import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Themes filtered by tags: a WallpaperHandler of type 0 keeps in filteredItems the items of
 * allItems holding every selected tag and answers 7 on filterHandler.
 */
public class NewThemeTabActivity extends AppCompatActivity {
    public final ArrayList allItems = new ArrayList();
    public final List selectedTags = new ArrayList();
    public final List filteredItems = new ArrayList();
    public Handler filterHandler;
}
