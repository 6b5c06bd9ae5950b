package common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the UI thread, one after another, on one background thread.
 */
public final class ThreadExecutor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ThreadExecutor");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
