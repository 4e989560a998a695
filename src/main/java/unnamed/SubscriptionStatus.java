package unnamed;

/** Billing subscription state of the user, stored by name. */
public enum SubscriptionStatus {
    NO_PURCHASE,
    PURCHASE_COMPLETED,
    GRACE_PERIOD,
    CANCELLED
}
