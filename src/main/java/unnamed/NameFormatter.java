package unnamed;

/** Formats a name or label for display: its first letter upper case. */
public final class NameFormatter {
    private NameFormatter() {
    }

    public static String format(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
