/*
 * Appends parsed catalogue entries to a list owned by the caller. It uses the target view only for
 * its Context. It prefers the cached JSON and falls back to a fetch, and if both fail the list is
 * left as it was. parseThemes and urls turn JSON arrays into LocalWallpaperInfo objects and string
 * lists, resolving links against the catalogue URL.
 */
package app.billing;

import android.content.Context;
import android.view.View;

import com.welrovan.theme.store.config.ThemeConfigService;

import common.AppUtils;
import model.LocalWallpaperInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills `out` from the theme catalogue document; kind selects what: 1 the themes (the latest
 * page), 2 the category names. The cached document is read, and fetched first when there is none.
 */
public final class ThemeLoadTask implements Runnable {
    public final int kind;
    public final Object target;
    public final ArrayList out;

    public ThemeLoadTask(int kind, Object target, ArrayList out) {
        this.kind = kind;
        this.target = target;
        this.out = out;
    }

    @Override
    public void run() {
        // The target must be a View. Its Context is the only thing taken from it, for the cache,
        // the fetch and the base URL.
        Context context = ((View) target).getContext();
        String json = ThemeConfigService.readCache(context);
        if (json == null) {
            json = ThemeConfigService.fetch(context, -1);
        }
        // When neither the cache nor the fetch yields text, the method returns early and out is
        // untouched.
        if (json == null) {
            return;
        }
        try {
            switch (kind) {
                case 1:
                    // The themes are parsed into a separate list and added in one addAll, so a
                    // parse error leaves out unchanged for kind 1.
                    out.addAll(parseThemes(json, ThemeConfigService.configUrl(context)));
                    return;
                case 2:
                    JSONArray categories = new JSONObject(json).optJSONArray("categories");
                    // Category names are added one at a time, so an error part-way keeps the names
                    // already added. A missing array adds none.
                    for (int i = 0; categories != null && i < categories.length(); i++) {
                        out.add(categories.getString(i));
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            // Any parse failure is printed and then dropped. The caller sees only what was
            // appended before the failure.
            e.printStackTrace();
        }
    }

    // The document's themes; catalogue file URLs in it are relative to the document's own URL.
    public static ArrayList<LocalWallpaperInfo> parseThemes(String json, String baseUrl) throws Exception {
        ArrayList<LocalWallpaperInfo> themes = new ArrayList<>();
        JSONArray array = new JSONObject(json).optJSONArray("themes");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // Missing fields fall back to optString's empty string and optInt's 0, so a sparse
            // entry still gives an object. A non-object element makes getJSONObject throw, which
            // aborts the whole parse.
            LocalWallpaperInfo theme = new LocalWallpaperInfo();
            theme.name = item.optString("name");
            theme.size = item.optString("size");
            theme.downloadUrl = AppUtils.resolveUrl(baseUrl, item.optString("downloadUrl"));
            theme.previewUrls = urls(baseUrl, item.optJSONArray("previewUrls"));
            theme.recommendedList = urls(baseUrl, item.optJSONArray("recommendedList"));
            theme.likeNum = item.optInt("likeNum");
            theme.packageName = item.optString("packageName");
            // Tags use the same helper but with a null base, so each tag goes to resolveUrl with
            // no base URL.
            theme.tags = urls(null, item.optJSONArray("tags"));
            theme.category = item.optString("category");
            themes.add(theme);
        }
        return themes;
    }

    /**
     * Turns each string of a JSON array into a resolved string, keeping their order. A null array
     * gives an empty list.
     */
    public static List<String> urls(String baseUrl, JSONArray array) throws Exception {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(AppUtils.resolveUrl(baseUrl, array.getString(i)));
        }
        return list;
    }
}
