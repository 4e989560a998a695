/*
 * The table's length is the number of kinds and is filled once, when the class loads. Example: the
 * kind with ordinal 2 maps to case 3, and the one with ordinal 0 maps to case 6. Indexes not
 * assigned stay 0, and each store has its own catch.
 */
package unnamed;

// Maps kind ordinals to the case numbers of a switch.
public final class KindOrdinalMap {
    public static final int[] mapping = new int[TypeCodes.Kind.all().length];

    static {
        try {
            mapping[3] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[4] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[5] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[6] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[0] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[1] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
