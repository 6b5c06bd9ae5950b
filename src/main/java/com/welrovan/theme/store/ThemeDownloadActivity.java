/*
 * Shows one store theme's detail page from the "theme_data" intent extra. It fills in the name,
 * size, like count and a horizontally snapping preview carousel with page dots. It also starts
 * theme apply broadcasts from the download button, which the activity answers through
 * ThemeActivityCallback, with a blocking progress dialog. For one package name, onCreate also
 * updates the rating-prompt counters and flags kept in RatingState, the "launcher_extra_pre_name"
 * preferences and a marker file. A receiver registered in onCreate for the package-scoped
 * apply-finish action is unregistered in onDestroy.
 */
package com.welrovan.theme.store;

import app.util.CoverLoadListener;
import app.util.FinishReceiver;
import app.util.InsetsListener;
import app.util.PageScrollListener;
import app.util.PreviewAdapter;
import app.util.ThemeActivityCallback;
import app.util.WallpaperLoadTask;

import listeners.ThemeClickListener;

import app.store.databinding.StoreDetailBinding;

import model.LocalWallpaperInfo;

import com.welrovan.theme.ThemeHelper;

import wallpaper.ApplyProgressDialog;
import wallpaper.DisplayUtils;

import common.RatingState;

import prefs.PrefsHelper;

import storage.StorageUtils;

import common.AppUtils;
import common.StatusBarUtil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import launcher.launcher.note.R;

/**
 * Fields are public so the helper listeners, tasks and adapters built with "this" can read and
 * update the page state directly.
 */
public class ThemeDownloadActivity extends AppCompatActivity implements ThemeActivityCallback {
    public StoreDetailBinding binding;
    public LocalWallpaperInfo themeData;
    public final Handler handler = new Handler();
    public FinishReceiver finishReceiver;
    public ApplyProgressDialog applyDialog;
    public boolean isD3dLauncher;
    public String[] previewImages;
    public int likeCount;
    public boolean liked;
    /**
     * iconShape is filled by onActivityResult; previousIconShape is reset to an empty string on
     * every onResume.
     */
    public String previousIconShape, iconShape = "";
    public boolean useRecommendedList = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppUtils.init();
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        StatusBarUtil.transparentStatusBar(getWindow());
        StatusBarUtil.transparentNavigationBar(getWindow());

        binding = DataBindingUtil.setContentView(this, R.layout.theme_download_activity);

        StatusBarUtil.applyWindowPadding(binding.contentLayout, false);
        ViewCompat.setOnApplyWindowInsetsListener(binding.headerLayout, new InsetsListener());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // With no network the page is still built; the method only clears pending handler work and
        // shows a toast.
        if (!DisplayUtils.isNetworkConnected(getApplicationContext())) {
            handler.removeCallbacksAndMessages(null);
            AppUtils.makeToast(this, R.string.network_error, Toast.LENGTH_SHORT).show();
        }
        binding.titleText.setVisibility(View.INVISIBLE);
        binding.downloadButton.setTextSize(15);
        Intent intent = getIntent();
        // Everything that depends on the theme is skipped when the extra is missing, which leaves
        // the carousel and like UI empty.
        themeData = (LocalWallpaperInfo) intent.getSerializableExtra("theme_data");
        if (themeData != null) {
            binding.priceText.setText(themeData.name);
            binding.descriptionText.setText(themeData.size + "M");
            if (TextUtils.isEmpty(themeData.downloadUrl)) {
                // An empty download URL is reported to analytics and does not stop the page.
                MobclickAgent.reportError(this, "空的主题下载链接 " + themeData.name);
            }
            List<String> previews;
            // The recommended list takes priority over previewUrls, and useRecommendedList records
            // which source was used.
            if (StorageUtils.isNotEmpty(themeData.recommendedList)) {
                previews = new ArrayList<>(themeData.recommendedList);
                useRecommendedList = true;
            } else {
                previews = new ArrayList<>(themeData.previewUrls);
            }
            // With three or more previews the first is dropped. For example, 4 URLs leave 3 pages,
            // while 2 URLs keep both.
            if (previews.size() >= 3) {
                previews.remove(0);
            }

            previewImages = new String[previews.size()];
            // At most the first three remaining URLs are copied, so any slots past the third stay
            // null.
            for (int i = 0; i < 3 && i < previews.size(); i++) {
                previewImages[i] = previews.get(i);
            }
            likeCount = ThemeHelper.getThemeLikeNum(this, themeData.likeNum, themeData.name);
            liked = ThemeHelper.getThemeIsLike(this, themeData.name);
            // The locally stored count may be at most one above the server's likeNum, from this
            // user's own like. For example, with likeNum 10, a stored 11 is kept, while 12 or 9 is
            // reset to 10 and saved.
            if (likeCount - themeData.likeNum > 1 || likeCount - themeData.likeNum < 0) {
                likeCount = themeData.likeNum;
                ThemeHelper.setThemeLikeNum(this, themeData.likeNum, themeData.name);
            }
            binding.subtitleText.setText("" + likeCount);
            themeData.isLiked = liked;

            binding.iconImage.setImageResource(themeData.isLiked ? R.drawable.ic_love_selected : R.drawable.ic_love);
            binding.actionLayout.setOnClickListener(new ThemeClickListener(this, 1));

            DisplayUtils.init(getResources());
            DisplayUtils.setupActionBar(this);
            DisplayUtils.dpToPx(this, 74);
            DisplayUtils.dpToPx(this, 43);
            // The cover is always the first previewUrls entry, even when the carousel uses the
            // recommended list, and it is loaded at 100x100.
            if (StorageUtils.isNotEmpty(themeData.previewUrls)) {
                String coverUrl = themeData.previewUrls.get(0);
                if (!TextUtils.isEmpty(coverUrl)) {
                    Glide.with(this).load(coverUrl).override(100, 100).into(new CoverLoadListener(this, 0));
                }
            }
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            PreviewAdapter adapter = new PreviewAdapter(this);
            binding.recyclerView.setAdapter(adapter);

            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(binding.recyclerView);

            LayoutInflater inflater = getLayoutInflater();
            binding.infoLayout.removeAllViews();
            // One dot is inflated per preview and only the first starts selected;
            // PageScrollListener gets the snap helper to follow page changes.
            for (int i = 0; i < previews.size(); i++) {
                inflater.inflate(R.layout.theme_download_page_indicator_item, binding.infoLayout, true);
                if (i == 0) {
                    binding.infoLayout.getChildAt(0).setSelected(true);
                }
            }
            binding.recyclerView.addOnScrollListener(new PageScrollListener(this, snapHelper));

        }
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        if (themeData != null) {
            actionBar.setTitle(themeData.name);
            binding.toolbar.setTitle(themeData.name);
            binding.toolbar.setTitleTextColor(Color.WHITE);
            Drawable navigationIcon = binding.toolbar.getNavigationIcon();
            if (navigationIcon != null) {
                DrawableCompat.setTint(navigationIcon, Color.WHITE);
            }
        }
        // The download button reports back through the ThemeActivityCallback methods implemented
        // here.
        binding.downloadButton.callback = this;
        isD3dLauncher = "launcher.d3d.launcher".equals(getPackageName());
        finishReceiver = new FinishReceiver(this, 2);
        // The action name is built from the package name and the receiver is not exported, so only
        // broadcasts for this app's own action reach it.
        String finishAction = getPackageName() + "_THEME_APPLY_FINISH_ACTION";
        ContextCompat.registerReceiver(this, finishReceiver, new IntentFilter(finishAction), ContextCompat.RECEIVER_NOT_EXPORTED);
        if (getPackageName().equals("com.winner.launcher")) {
            // A prompt shown more than 10 seconds earlier counts as a response. The elapsed whole
            // seconds are logged, for example 25300 ms gives "25". The prompt flag is then turned
            // off and a marker file is created.
            if (RatingState.primeShownAt != -1 && (System.currentTimeMillis() - RatingState.primeShownAt) > 10000) {
                String durationKey = "" + (System.currentTimeMillis() - RatingState.primeShownAt) / 1000L;
                AppUtils.logEvent(this, "new_rating_free_prime_click_rate_sec_p", durationKey);
                // prime点击弹框后点击，停止弹框
                PrefsHelper.getInstance(this).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
                String TENCENT_BASE = KKStoreTabHostActivity.basePath + File.separator + ".ThemePlay/";
                String path = TENCENT_BASE + "/.rate_prime/";
                File markerFile = new File(path);
                if (!markerFile.exists()) {
                    try {
                        markerFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (RatingState.noAdShownAt != -1 && (System.currentTimeMillis() - RatingState.noAdShownAt) > 10000) {
                String durationKey = "" + (System.currentTimeMillis() - RatingState.noAdShownAt) / 1000L;
                AppUtils.logEvent(this, "new_rating_noad_user_click_rate_sec_p", durationKey);
                // noAd点击弹框后点击，停止弹框
                PrefsHelper.getInstance(this).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
                String TENCENT_BASE = KKStoreTabHostActivity.basePath + File.separator + ".ThemePlay/";
                String path = TENCENT_BASE + "/.rate_prime/";
                File markerFile = new File(path);
                if (!markerFile.exists()) {
                    try {
                        markerFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Both timestamps are cleared on every visit, so each prompt display is logged at most
            // once.
            RatingState.primeShownAt = -1;
            RatingState.noAdShownAt = -1;

            // Even with the flag still on, an existing marker file turns it off and ends onCreate
            // here.
            if (PrefsHelper.getInstance(this).getBoolean("launcher_extra_pre_name", "show_prime_rate_flag", true)) {
                try {
                    String TENCENT_BASE = KKStoreTabHostActivity.basePath + File.separator + ".ThemePlay/";
                    String path = TENCENT_BASE + "/.rate_prime/";
                    File markerFile = new File(path);
                    if (markerFile.exists()) {
                        PrefsHelper.getInstance(this).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
                        return;
                    }
                } catch (Exception exception) {
                }
                // Zero means the in-memory counter has not been loaded yet, so the stored count is
                // read once.
                if (RatingState.rateClickCount == 0) {
                    RatingState.rateClickCount = PrefsHelper.getInstance(this).getInt(0, "launcher_extra_pre_name", "show_prime_rate_click");
                }
                PrefsHelper prefsHelper = PrefsHelper.getInstance(this);
                HashMap<String, SharedPreferences> prefsMap = prefsHelper.prefsMap;
                // The preferences instance is cached in the helper's map and created on first use.
                SharedPreferences preferences = prefsMap.get("launcher_extra_pre_name");
                if (preferences == null) {
                    preferences = prefsHelper.context.getSharedPreferences("launcher_extra_pre_name", Context.MODE_PRIVATE);
                    prefsMap.put("launcher_extra_pre_name", preferences);
                }
                preferences.getLong("show_prime_rate_last", -1L);
                long curTime = System.currentTimeMillis();

                // The timestamp is saved on counts 0, 5, 10 and so on, before the increment, so it
                // marks every fifth visit.
                if (RatingState.rateClickCount % 5 == 0) {
                    PrefsHelper.getInstance(this).putLong(curTime, "launcher_extra_pre_name", "show_prime_rate_last");
                }
                RatingState.rateClickCount++;
                PrefsHelper.getInstance(this).putInt(RatingState.rateClickCount, "launcher_extra_pre_name", "show_prime_rate_click");
            }
        }
    }

    /**
     * The isApplying flag on the shared theme object makes repeat taps do nothing. The method then
     * sends two broadcasts limited to this package, shows a non-cancelable spinner and starts
     * wallpaper loading if a wallpaper file exists.
     */
    public final void applyTheme() {
        if (themeData.isApplying) {
            return;
        }
        themeData.isApplying = true;
        Intent intent = new Intent("action_download_and_apply_theme");
        intent.putExtra("extra_theme_package_name", themeData.packageName);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        applyDialog = new ApplyProgressDialog(this, R.style.ThemeApplyDialog,
                R.layout.theme_applying_dialog);
        applyDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The later setCancelable(false) overrides this, so the dialog ends up non-cancelable.
        applyDialog.setCancelable(true);

        Window window = applyDialog.getWindow();
        if (window != null) {
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = android.view.Gravity.CENTER;
        }
        applyDialog.setCancelable(false);
        applyDialog.setCanceledOnTouchOutside(false);
        applyDialog.show();

        Intent applyIntent = new Intent(getPackageName() + ".ACTION_APPLY_THEME");
        applyIntent.putExtra("EXTRA_THEME_FILE_NAME", themeData.name);
        applyIntent.putExtra("EXTRA_THEME_PKG", themeData.packageName);
        applyIntent.putExtra("EXTRA_THEME_NAME", themeData.name);
        applyIntent.setPackage(getPackageName());
        sendBroadcast(applyIntent);

        String jpgPath, pngPath;
        String themeName = themeData.name.trim();

        // Lookup order is wallpaper.jpg, then wallpaper.png under StorageUtils.rootPath, then a
        // jpg under ".ThemePlay" on external storage. Errors from the last lookup are swallowed
        // and no wallpaper is loaded.
        jpgPath = StorageUtils.rootPath + themeName + "/wallpaper.jpg";
        pngPath = StorageUtils.rootPath + themeName + "/wallpaper.png";

        if (StorageUtils.fileExists(jpgPath)) {
            loadWallpaper(jpgPath);
        } else if (StorageUtils.fileExists(pngPath)) {
            loadWallpaper(pngPath);
        } else {
            try {
                String baseDir = Environment.getExternalStorageDirectory().getPath() + "/.ThemePlay/";
                String imagePath = baseDir + themeName + "/wallpaper.jpg";
                if (StorageUtils.fileExists(imagePath)) {
                    loadWallpaper(imagePath);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Only runs when the checkbox is ticked; the task runs on the shared thread pool, so it does
     * not wait for other AsyncTasks.
     */
    public final void loadWallpaper(String absolutePath) {
        boolean applyWallpaper = binding.checkBox.isChecked();
        if (!applyWallpaper) {
            return;
        }
        new WallpaperLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, absolutePath);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 414 with RESULT_OK updates iconShape, and a missing value becomes an
        // empty string.
        if (resultCode == Activity.RESULT_OK && requestCode == 414 && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                iconShape = extras.getString("EXTRA_THEME_ICONSHAPE", "");
                data.getBooleanExtra("EXTRA_THEME_ICONSHAPE_FILL_ALL", false);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while an apply dialog exists, so the user cannot leave during apply.
        if (applyDialog != null) {
            return;
        }
        TextUtils.equals(previousIconShape, iconShape);
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Exceptions from unregistering are ignored so teardown always reaches AppUtils.release.
        try {
            unregisterReceiver(finishReceiver);
        } catch (Exception ex) {
        }
        AppUtils.release(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the activity and still falls through to the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            TextUtils.equals(previousIconShape, iconShape);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        previousIconShape = "";
    }
}
