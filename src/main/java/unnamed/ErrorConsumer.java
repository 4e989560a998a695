package unnamed;

import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

/**
 * Error callbacks that only log. Kind 0 is the app-wide RxJava error handler (set in App): errors
 * no stream could deliver, e.g. after its subscriber was disposed, are logged instead of crashing
 * the app. INSTANCE logs the errors of the premium screen's event stream.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer(null, 1);

    public final Object owner;
    public final int kind;

    public ErrorConsumer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        if (kind == 0) {
            Throwable cause = error instanceof UndeliverableException && error.getCause() != null ? error.getCause() : error;
            Timber.w(cause, "Undeliverable error");
            return;
        }
        Timber.e(error);
    }
}
