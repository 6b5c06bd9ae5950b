package tracking;

/**
 * An item of BillingHolder's tracked set.
 */
public final class TrackedItem {
}
