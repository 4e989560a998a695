package unnamed;

/**
 * Required int-def fields of the value builders: 0 means unset.
 */
public final class EnumChecks {
    private EnumChecks() {
    }

    public static void requireSet(int value, String message) {
        if (value == 0) {
            throw new NullPointerException(message);
        }
    }
}
