package unnamed;

/** R8 outline: appends two values to a builder and returns its text. */
public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(StringBuilder builder, Object a, Object b) {
        return builder.append(a).append(b).toString();
    }
}
