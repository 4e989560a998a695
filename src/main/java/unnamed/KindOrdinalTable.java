/*
 * Holds the same entries as KindOrdinalMap. The table has one slot per kind and is filled once,
 * when the class loads. Example: ordinal 3 maps to case 1, and ordinal 1 maps to case 7. Any slot
 * not assigned stays 0.
 */
package unnamed;

// Maps kind ordinals to the case numbers of a switch.
public final class KindOrdinalTable {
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
