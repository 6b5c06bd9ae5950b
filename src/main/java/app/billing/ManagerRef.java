package app.billing;

/**
 * The manager that a purchases answer goes to: through BillingHolder to onPurchasesResult, or
 * through ViewHostWrapper to handlePurchases.
 */
public final class ManagerRef {
    public final BillingManager manager;

    public ManagerRef(BillingManager manager) {
        this.manager = manager;
    }
}
