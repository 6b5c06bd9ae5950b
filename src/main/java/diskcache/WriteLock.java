package diskcache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The disk cache's lock of one key and the number of threads that want it.
 */
public class WriteLock {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
