/*
 * Fallback encoder singleton: encode throws EncodingFailure naming the canonical class of the
 * value, and a null value throws NullPointerException instead.
 */
package unnamed;

public final class MissingEncoder implements TypeEncoder
{
    public static final MissingEncoder INSTANCE;

    @Override
    public final void encode(final Object value, final Object context) {
        final EncodingContext encodingContext = (EncodingContext) context;
        throw new EncodingFailure(EnumUtil.builder("Couldn't find encoder for type ").append(value.getClass().getCanonicalName()).toString());
    }

    static {
        INSTANCE = new MissingEncoder();
    }
}
