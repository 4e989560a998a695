package unnamed;

/** Outcome of a purchase, put on the app's event bus (AnalyticsTracker.events). */
public enum PremiumEvent {
    PURCHASE_COMPLETED,
    PURCHASE_FAILED
}
