package common;

/**
 * Runs a task on the background executor, then calls the callback (if any) on that same thread.
 */
public final class AsyncLoader {

    public static void load(Runnable task, StringCallback callback) {
        ThreadExecutor.execute(() -> {
            task.run();
            if (callback != null) {
                callback.back(null);
            }
        });
    }

    public static void execute(Runnable task, StringCallback callback) {
        load(task, callback);
    }
}
