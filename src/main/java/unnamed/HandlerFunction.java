package unnamed;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/** Rx step running one item through an ItemHandler (ProcessingFunction kind 4). */
public final class HandlerFunction implements Function<Object, ObservableSource<?>> {
    public final ItemHandler handler;
    public final int kind;

    public HandlerFunction(ItemHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final ObservableSource<?> apply(Object item) {
        return handler.handle(item);
    }
}
