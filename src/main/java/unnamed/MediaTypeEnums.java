/*
 * Static helpers for string building and for int codes of enum-like values. The codes start at 1.
 */
package unnamed;

import java.util.Objects;

public final class MediaTypeEnums {
    public static String concatWithInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String concatWithLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * Shifts ordinals 0 to 6 up by one, and any other ordinal gives 0. Example: ordinal 3 gives 4,
     * which matchTypeName turns into ENDS_WITH.
     */
    public static int mapOrdinalToValue(int ordinal) {
        if (ordinal == 0) {
            return 1;
        }
        if (ordinal == 1) {
            return 2;
        }
        if (ordinal == 2) {
            return 3;
        }
        if (ordinal == 3) {
            return 4;
        }
        if (ordinal == 4) {
            return 5;
        }
        if (ordinal == 5) {
            return 6;
        }
        if (ordinal == 6) {
            return 7;
        }
        return 0;
    }

    public static String matchTypeName(int type) {
        if (type == 1) {
            return "UNKNOWN_MATCH_TYPE";
        }
        if (type == 2) {
            return "REGEXP";
        }
        if (type == 3) {
            return "BEGINS_WITH";
        }
        if (type == 4) {
            return "ENDS_WITH";
        }
        if (type == 5) {
            return "PARTIAL";
        }
        if (type == 6) {
            return "EXACT";
        }
        if (type == 7) {
            return "IN_LIST";
        }
        // Codes outside 1 to 7 raise a NullPointerException through throw null.
        throw null;
    }

    public static String mediaTypeName(int type) {
        // Any code other than 1 or 2 gives the four-letter string "null", not a null reference.
        return type == 1 ? "VIDEO" : type == 2 ? "AUDIO" : "null";
    }

    public static int mediaTypeFromName(String name) {
        // A null name throws NullPointerException with this message. Any name other than VIDEO or
        // AUDIO throws IllegalArgumentException, so this method is the inverse of mediaTypeName
        // for codes 1 and 2.
        Objects.requireNonNull(name, "Name is null");
        if (name.equals("VIDEO")) {
            return 1;
        }
        if (name.equals("AUDIO")) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant com.telvomex.garage.touch.businessmodel.VideoItem.PublicMediaType.".concat(name));
    }
}
