package fragment;

/**
 * Marks an object that belongs to a host fragment.
 */
public interface FragmentOwner {
}
