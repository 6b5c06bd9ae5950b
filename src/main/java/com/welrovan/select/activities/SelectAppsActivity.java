/*
 * Lists every activity that answers a launcher intent as an AppEntry of its label and component,
 * and shows them in a multiple-choice ListView under the title passed in the "title" extra. On
 * each click, the row's checked state is written into that entry's selected field. The list is
 * also published in the static apps field, and a ViewHostWrapper built on this activity is asked
 * to update the title after each click and once at start.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.billing.ViewHostWrapper;
import appselect.AppEntry;

/**
 * Picks apps from the installed launcher apps; the title counts the selected ones.
 */
public class SelectAppsActivity extends Activity {
    public static List apps;
    public String title;
    public TextView titleView;
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        PackageManager pm = getPackageManager();
        ArrayList<AppEntry> entries = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            entries.add(new AppEntry(String.valueOf(info.loadLabel(pm)), new ComponentName(info.activityInfo.packageName, info.activityInfo.name)));
        }
        // Replaced on each onCreate, so a recreated activity publishes a fresh list.
        apps = entries;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setText(title);
        root.addView(titleView);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, entries));
        ViewHostWrapper titleUpdater = new ViewHostWrapper((Object) this);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // isItemChecked already reflects this click, because the ListView toggles the item
            // before calling the listener.
            entries.get(position).selected = listView.isItemChecked(position);
            titleUpdater.updateTitle();
        });
        root.addView(listView);
        setContentView(root);
        titleUpdater.updateTitle();
    }
}
