/*
 * Returns, on each get call, the value held by the ConversationFlagProvider singleton's flags
 * object, without any conversion.
 */
package unnamed;

import java.util.List;

public final class ConversationListSupplier implements ValueSupplier {
    public static final ConversationListSupplier INSTANCE = new ConversationListSupplier();

    @Override
    public final Object get() {
        List entries = MeasurementConstants.ENTRIES;
        return ((ConversationFlags) ConversationFlagProvider.INSTANCE.get()).value();
    }
}
