package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.Objects;

/**
 * Each instance serves one role chosen by kind, and processor must be the type that role casts it
 * to, or a ClassCastException follows.
 * <ul>
 *   <li>1 and 2: click listener of a contact row; ClickRouter hands the contact to processor (kind 1
 *   a ContactActionHandler, kind 2 a ContactAction).
 *   <li>4: maps a loaded list through the loader's handler, every item to its results, flattened
 *   and collected back into one list.
 * </ul>
 * R8 had merged further lambdas into this class (a login-sync step, a poke list check, a
 * preferences action, a token-failure watcher, a participant filter and a transport-runtime cursor
 * reader) that nothing in the app constructs; they are not kept.
 */
public final class ProcessingFunction implements ContactPickerPresenter.Listener, Function<Object, Object> {
    public final int kind;
    public final Object processor;

    public ProcessingFunction(final Object processor, final int kind) {
        this.kind = kind;
        this.processor = processor;
    }

    @Override
    public final Object apply(Object value) {
        ItemLoader loader = (ItemLoader) this.processor;
        List<?> list = (List<?>) value;
        Objects.requireNonNull(loader);
        ItemHandler handler = loader.handler;
        Objects.requireNonNull(handler);
        return Observable.fromIterable(list).flatMap(new HandlerFunction(handler, 7)).toList().toObservable();
    }
}
