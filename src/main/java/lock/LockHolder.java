package lock;

/**
 * A party of ResponseHandler's owner lock. The lock object itself holds the current owner.
 */
public class LockHolder {
    public boolean released;
    public LockHolder owner;
}
