/*
 * Subclass of c91 that holds one static int constant set to zero.
 */
package unnamed;

public final class DefaultConstants extends c91 {
    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }
}
