/*
 * Checks the tag filter that WallpaperHandler runs for a theme tab activity on message 6. The
 * activity's full item list is narrowed into filteredItems, keeping items whose tags contain every
 * selected tag, and the activity's filterHandler is then sent message 7. Both handlers use the
 * main looper, so each send is followed by idling it.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.welrovan.theme.store.NewThemeTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.LocalWallpaperInfo;

@RunWith(RobolectricTestRunner.class)
public class WallpaperHandlerTest {
    /**
     * Builds a minimal wallpaper entry that has only a name and a tag list.
     */
    static LocalWallpaperInfo theme(String name, String... tags) {
        LocalWallpaperInfo info = new LocalWallpaperInfo();
        info.name = name;
        info.tags = Arrays.asList(tags);
        return info;
    }

    @Test
    public void tagFilterKeepsOnlyItemsHoldingEverySelectedTag() {
        NewThemeTabActivity activity = Robolectric.buildActivity(NewThemeTabActivity.class).get();
        activity.allItems.addAll(Arrays.asList(theme("a", "dark", "blue"), theme("b", "dark"), theme("c", "blue")));
        List<Integer> answers = new ArrayList<>();
        activity.filterHandler = new Handler(Looper.getMainLooper(), msg -> answers.add(msg.what));
        WallpaperHandler handler = new WallpaperHandler(activity, Looper.getMainLooper());

        activity.selectedTags.addAll(Arrays.asList("dark", "blue"));
        handler.sendEmptyMessage(6);
        shadowOf(Looper.getMainLooper()).idle();
        // Only "a" carries both dark and blue, so it is the single item kept.
        assertEquals(1, activity.filteredItems.size());
        assertEquals("a", ((LocalWallpaperInfo) activity.filteredItems.get(0)).name);
        assertEquals(Arrays.asList(7), answers);

        // With no tags selected, the filter keeps all three items.
        activity.selectedTags.clear();
        handler.sendEmptyMessage(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.filteredItems.size());
    }
}
