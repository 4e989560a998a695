package unnamed;

/** Names of the unboxed EventTypes values, for toString. */
public final class NotificationTypes {
    private NotificationTypes() {
    }

    public static String describe(int notificationType) {
        return notificationType == 0 ? "null" : EventTypes.values()[notificationType - 1].name();
    }
}
