package coroutines;

import android.util.Log;

import contexts.EmptyContext;

/**
 * Reports a task's failure; it is never rethrown.
 */
public final class ExceptionHandlers {
    public static void handle(EmptyContext context, Throwable throwable) {
        Log.e("ExceptionHandlers", "Task failed", throwable);
    }
}
