package unnamed;

/** R8 outlines: string concatenation and the unboxed SubscriptionStatus of a name. */
public final class Strings {
    private Strings() {
    }

    public static String concat(String a, int b) {
        return a + b;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /** The unboxed value (ordinal + 1) of the SubscriptionStatus with this name. */
    public static int subscriptionStatusOf(String name) {
        return SubscriptionStatus.valueOf(name).ordinal() + 1;
    }
}
