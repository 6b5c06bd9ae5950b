package dispatchers;

import java.util.concurrent.Executor;

/**
 * Runs tasks on an executor. A dispatch is always needed.
 */
public class TaskDispatcher {
    public final Executor executor;

    public TaskDispatcher(Executor executor) {
        this.executor = executor;
    }

    public boolean isDispatchNeeded(Object context) {
        return true;
    }

    public void dispatch(Object context, Runnable task) {
        executor.execute(task);
    }
}
