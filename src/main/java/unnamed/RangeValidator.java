/*
 * One-argument function singleton with arity 1. It casts its argument to ConversationSource, which
 * throws ClassCastException for any other type, passes it to Intrinsics.h, and returns Unit.a.
 */
package unnamed;

public final class RangeValidator extends Lambda implements Function1 {
    public static final RangeValidator INSTANCE = new RangeValidator();

    @Override
    public final Object invoke(Object t) {
        ConversationSource source = (ConversationSource)t;
        Intrinsics.h(source, "");
        return Unit.a;
    }

    public RangeValidator() {
        super(1);
    }
}
