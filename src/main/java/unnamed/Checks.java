/*
 * Static guard helpers that throw NullPointerException, IllegalArgumentException or
 * IllegalStateException when a condition fails. The null checks return the value they checked, so
 * a call can wrap an assignment.
 */
package unnamed;

import java.util.Objects;

/** Precondition checks used by value classes and views. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * The message joins the name to " == null"; for example, name "id" gives "id == null".
     */
    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " == null");
        }
        return value;
    }

    public static <T> T notNull(T value) {
        return checkNotNull(value);
    }

    public static boolean equal(Object a, Object b) {
        // Two nulls count as equal; one null and one non-null value do not.
        return Objects.equals(a, b);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The message goes through String.valueOf, so a null message becomes the text "null".
     */
    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkArgumentWithMessage(boolean condition, Object message) {
        checkArgument(condition, message);
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }
}
