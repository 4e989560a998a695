/*
 * A shared, stateless RxJava error consumer that logs each error through Timber at error level
 * with a fixed forwarding message.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

/** Logs an error from forwarding a message. */
public final class ErrorLogConsumer implements Consumer<Throwable> {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public final void accept(Throwable error) {
        Timber.e(error, "Error forwarding a message");
    }
}
