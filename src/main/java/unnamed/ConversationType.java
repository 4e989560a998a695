/*
 * Maps the two conversation types to and from the strings used on the wire.
 */
package unnamed;

public enum ConversationType {
    ONE_ON_ONE("one2one"),
    GROUP("group");


    public final String wireValue;



    ConversationType(String wireValue) {
        this.wireValue = wireValue;
    }

    /**
     * Matching ignores case, so "GROUP" gives GROUP; null or any unmatched string falls back to
     * ONE_ON_ONE.
     */
    public static ConversationType fromWireValue(String wireValue) {
        for (ConversationType value : ConversationType.values()) {
            if (value.wireValue.equalsIgnoreCase(wireValue)) {
                return value;
            }
        }
        return ONE_ON_ONE;
    }

}
