package dispatchers;

import java.util.ArrayDeque;

import app.util.BackgroundTask;

/**
 * Runs queued tasks on dispatcher with at most parallelism workers (BackgroundTask kind 4).
 */
public final class LimitedTaskDispatcher {
    public final TaskDispatcher dispatcher;
    public final int parallelism;
    public final ArrayDeque queue = new ArrayDeque();
    public int runningWorkers;

    public LimitedTaskDispatcher(TaskDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    public void dispatch(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            if (runningWorkers >= parallelism) {
                return;
            }
            runningWorkers++;
        }
        Runnable first = pollTask();
        if (first != null) {
            dispatcher.dispatch(this, new BackgroundTask(4, this, first));
        }
    }

    // Null means no work is left, and the worker asking has then given up its slot.
    public Runnable pollTask() {
        synchronized (queue) {
            Runnable next = (Runnable) queue.poll();
            if (next == null) {
                runningWorkers--;
            }
            return next;
        }
    }
}
