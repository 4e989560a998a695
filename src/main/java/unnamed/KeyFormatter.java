package unnamed;

import java.util.Locale;

/** Normalizes a selection key to the form stored in ItemSelection.selectedKeys. */
public final class KeyFormatter {
    private KeyFormatter() {
    }

    public static String format(String key) {
        return key.trim().toLowerCase(Locale.ROOT);
    }
}
