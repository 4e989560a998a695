package unnamed;

/** R8 outline of a two-string concatenation. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
