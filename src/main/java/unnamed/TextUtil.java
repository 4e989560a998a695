package unnamed;

/** R8 outline: the start of a StringBuilder chain. */
public final class TextUtil {
    private TextUtil() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
