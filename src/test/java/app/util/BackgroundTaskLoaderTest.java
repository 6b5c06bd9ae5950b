/*
 * Runs BackgroundTask with several integer kinds, each built with its own arguments, and a
 * LimitedTaskDispatcher, checking the side effect each one leaves. Kind 1 starts an activity from
 * the given context, kind 5 removes one key through a preferences editor, and kind 6 shows a crop
 * screen's progress view. The dispatcher test posts workers to a plain list, so the test decides
 * when each one runs.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.view.View;
import com.android.wallpaperpicker.WallpaperCropActivity;
import crop.CropLoadTask;
import dispatchers.*;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskLoaderTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void kind1StartsTheActivityAndSwallowsAFailure() {
        Intent intent = new Intent("some.ACTION").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new BackgroundTask(1, intent, app).run();
        assertEquals("some.ACTION", shadowOf(app).getNextStartedActivity().getAction());
        // A context whose startActivity throws ActivityNotFoundException must not make run throw;
        // the test passes only if that failure is swallowed.
        new BackgroundTask(1, intent, new ContextWrapper(app) {
            public void startActivity(Intent i) { throw new ActivityNotFoundException(); }
        }).run();
    }

    @Test
    public void kind4RunsQueuedTasksAndHandsBackAfterSixteen() {
        ArrayList<Runnable> posted = new ArrayList<>();
        // With a limit of 1, all twenty tasks share one posted worker, and the task at index 1
        // throws without stopping it.
        LimitedTaskDispatcher limited = new LimitedTaskDispatcher(new TaskDispatcher(posted::add), 1);
        int[] ran = {0};
        for (int i = 0; i < 20; i++) {
            limited.dispatch(i == 1 ? () -> { throw new IllegalStateException(); } : () -> ran[0]++);
        }
        // The first worker takes sixteen tasks, indices 0 to 15; one of them throws, so the
        // counter reads 15, and a second runnable is posted for the rest.
        posted.get(0).run();
        assertEquals(15, ran[0]);
        // The second runnable drains the last four tasks, bringing the total to 19, and no worker
        // is left running.
        posted.get(1).run();
        assertEquals(19, ran[0]);
        assertEquals(0, limited.runningWorkers);
    }

    @Test
    public void kind5RemovesThePreferenceKey() {
        SharedPreferences prefs = app.getSharedPreferences("loader_test", 0);
        prefs.edit().putString("a", "1").putString("b", "2").commit();
        new BackgroundTask(5, prefs.edit(), "a").run();
        assertFalse(prefs.contains("a"));
        assertTrue(prefs.contains("b"));
    }

    @Test
    public void kind6ShowsProgressOnlyForTheCurrentLoad() {
        WallpaperCropActivity activity = new WallpaperCropActivity();
        activity.progressView = new View(app);
        activity.progressView.setVisibility(View.GONE);
        activity.currentLoadTask = new CropLoadTask();
        // A different CropLoadTask instance leaves the view hidden; only the activity's current
        // task makes it visible.
        new BackgroundTask(6, activity, new CropLoadTask()).run();
        assertEquals(View.GONE, activity.progressView.getVisibility());
        new BackgroundTask(6, activity, activity.currentLoadTask).run();
        assertEquals(View.VISIBLE, activity.progressView.getVisibility());
    }
}
