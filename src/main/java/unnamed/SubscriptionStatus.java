package unnamed;

/** Billing subscription state of the user, stored by name. */
public enum SubscriptionStatus {
    NO_PURCHASE,
    PURCHASE_COMPLETED,
    GRACE_PERIOD,
    CANCELLED,
    /** The participant.subscription_status default of rows from before version 7. */
    FREE_USER
}
