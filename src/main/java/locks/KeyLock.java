package locks;

import diskcache.WriteLock;

/**
 * The WriteLock as AppEventHandler names it.
 */
public class KeyLock extends WriteLock {
}
