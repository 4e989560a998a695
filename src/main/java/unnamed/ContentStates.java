package unnamed;

/**
 * The content state of a conversation, unboxed to an int code 1..COUNT (stored as that code in
 * conversation_status.content_state). d(code) is its name, "null" for 0.
 */
public final class ContentStates {
    public static final int COUNT = 3;

    private static final String[] NAMES = {"EMPTY", "UNSEEN", "SEEN"};

    private ContentStates() {
    }

    public static String d(int code) {
        return code >= 1 && code <= COUNT ? NAMES[code - 1] : "null";
    }
}
