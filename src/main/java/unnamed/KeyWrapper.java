/*
 * Builds a key template message from a type URL and raw bytes, then wraps it. create fills the
 * builder in steps, calling copyOnWrite before each setter. It then resolves the output prefix
 * type from an ordinal and builds the message.
 */
package unnamed;

public final class KeyWrapper
{
    public final KeyTemplateMessage keyset;

    public static KeyWrapper create(final String typeUrl, final byte[] value) {
        final ProtoMessage.Builder builder = KeyTemplateMessage.newBuilder();
        builder.copyOnWrite();
        KeyTemplateMessage.setTypeUrl((KeyTemplateMessage) builder.instance, typeUrl);
        // Copies the whole array starting at offset 0; a null array throws NullPointerException
        // before any message is built.
        final ByteData copyFrom = ByteData.copyFrom(value, 0, value.length);
        builder.copyOnWrite();
        KeyTemplateMessage.setValue((KeyTemplateMessage) builder.instance, copyFrom);
        // Ordinals 0 to 3 map to TINK, LEGACY, RAW and CRUNCHY in that order, and any other value
        // throws IllegalArgumentException.
        final int ordinal = EnumUtil.ordinal(1);
        PrefixType prefixType = null;
        resolve: {
            if (ordinal != 0) {
                if (ordinal == 1) {
                    prefixType = PrefixType.LEGACY;
                    break resolve;
                }
                if (ordinal == 2) {
                    prefixType = PrefixType.RAW;
                    break resolve;
                }
                if (ordinal == 3) {
                    prefixType = PrefixType.CRUNCHY;
                    break resolve;
                }
                throw new IllegalArgumentException("Unknown output prefix type");
            }
            else {
                prefixType = PrefixType.TINK;
            }
        }
        builder.copyOnWrite();
        KeyTemplateMessage.setOutputPrefixType((KeyTemplateMessage) builder.instance, prefixType);
        return new KeyWrapper((KeyTemplateMessage) builder.build());
    }

    public KeyWrapper(final KeyTemplateMessage keyset) {
        this.keyset = keyset;
    }
}
