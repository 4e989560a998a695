/*
 * Static string helpers: a builder seeded with a start text, and a two-string concatenation.
 */
package unnamed;

/** R8 outlines of string building. */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
