package unnamed;

/** Conversation types unboxed to ints: 1 = ONE_ON_ONE, 2 = GROUP (ConversationType order). */
public final class ConversationTypes {
    private ConversationTypes() {
    }

    /** The unboxed type of a wire value ("one2one", "group"); unknown values are ONE_ON_ONE. */
    public static int parse(String wireValue) {
        return ConversationType.fromWireValue(wireValue).ordinal() + 1;
    }

    public static String name(int type) {
        return type == 0 ? "null" : ConversationType.values()[type - 1].name();
    }
}
