/*
 * Adapts a StringParser to the CharFilter interface: mode forwards to estimateLength, and apply
 * converts the CharSequence to a String before calling parse.
 */
package unnamed;

public final class CharSequenceAdapter implements CharFilter {
    public final StringParser delegate;

    public CharSequenceAdapter(StringParser delegate) {
        this.delegate = delegate;
    }

    /**
     * A ParserBridge is returned as is through a cast, a null delegate yields null, and anything
     * else is wrapped.
     */
    public static CharFilter wrap(StringParser delegate) {
        if (delegate instanceof ParserBridge) {
            return (CharFilter) delegate;
        }
        if (delegate == null) {
            return null;
        }
        return new CharSequenceAdapter(delegate);
    }

    @Override
    public final int mode() {
        return this.delegate.estimateLength();
    }

    @Override
    public final int apply(TextState glyph, CharSequence state, int index) {
        return this.delegate.parse(glyph, state.toString(), index);
    }
}
