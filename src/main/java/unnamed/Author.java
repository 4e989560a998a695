package unnamed;

/** Direction of a message or poke, stored by its value. */
public enum Author {
    DIRECTION_SENT("sent"),
    DIRECTION_RECEIVED("received");

    public final String value;

    Author(String value) {
        this.value = value;
    }

    /** The direction stored as value; null for null or an unknown value. */
    public static Author fromValue(String value) {
        for (Author author : values()) {
            if (author.value.equals(value)) {
                return author;
            }
        }
        return null;
    }
}
