/*
 * Protobuf-lite message holding two booleans, a label string and an int count, plus a builder
 * whose getters read through n. m is the generated dispatch: the value EnumOrdinalMapA.ordinalMap
 * gives for method - 1 selects what it returns. The choices are a new message, a builder, schema
 * info, the default instance, a lazily created parser, byte 1, or null. setLabel writes straight
 * into a message and sets bit value 1 of bitField0_.
 */
package unnamed;

import java.util.Objects;

public final class UserSettings2 extends GeneratedMessageLite<UserSettings2, UserSettings2.UserSettingsBuilder> implements MessageLiteOrBuilder {
    /**
     * Created once in the static block and registered with GeneratedMessageLite.r. Both
     * getDefaultInstance and every new builder start from it.
     */
    private static final UserSettings2 DEFAULT_INSTANCE;
    /**
     * Presence bits: setLabel sets bit value 1, and hasExtra reads bit value 8.
     */
    private int bitField0_;
    private boolean enabled_;
    private boolean hidden_;
    private String label_ = "";
    private int count_;
    /**
     * volatile, so the double-checked locking in m publishes a fully built parser to other
     * threads.
     */
    private static volatile Parser<UserSettings2> PARSER;

    public static final class UserSettingsBuilder extends GeneratedMessageLite.Builder<UserSettings2, UserSettingsBuilder>
            implements MessageLiteOrBuilder {
        public UserSettingsBuilder() {
            super(UserSettings2.getDefaultInstance());
        }

        public final String getLabel() {
            return n.getLabel();
        }

        public final int getCount() {
            return n.getCount();
        }
    }

    @Override
    public final Object m(int method) {
        // method is 1-based: 1 reads ordinalMap[0]. A value of 0 or less, or one past the table,
        // throws ArrayIndexOutOfBoundsException. A table value with no matching case throws
        // UnsupportedOperationException.
        switch (EnumOrdinalMapA.ordinalMap[method - 1]) {
            case 1:
                return new UserSettings2();
            case 2:
                return new UserSettingsBuilder();
            case 3:
                Object[] objects = new Object[] {
                        "",
                        "",
                        "",
                        "",
                        ""
                };
                String info =
                        "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The read outside the lock skips locking once a parser exists. The second read
                // inside the lock stops two racing threads from each creating and storing a
                // parser.
                Parser<UserSettings2> parser = PARSER;
                if (parser == null) {
                    synchronized (UserSettings2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.a<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static UserSettings2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setLabel(UserSettings2 hd, String value) {
        // Both the message and the value must be non-null. The method is static and changes hd
        // itself rather than returning a copy.
        Objects.requireNonNull(hd);
        Objects.requireNonNull(value);
        hd.bitField0_ |= 1;
        hd.label_ = value;
    }

    public final String getLabel() {
        return this.label_;
    }


    public final boolean isEnabled() {
        return this.enabled_;
    }

    public final boolean isHidden() {
        return this.hidden_;
    }

    public final boolean hasExtra() {
        // Tests bit value 8 of bitField0_, which is a different bit from the one setLabel sets.
        return (this.bitField0_ & 8) != 0;
    }


    public final int getCount() {
        return this.count_;
    }

    static {
        DEFAULT_INSTANCE = new UserSettings2();
        // Registration runs only after DEFAULT_INSTANCE is assigned, so the registered instance is
        // never null.
        GeneratedMessageLite.r(UserSettings2.class, DEFAULT_INSTANCE);
    }
}
