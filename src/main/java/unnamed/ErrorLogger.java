package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

/** Logs an error from handling a forwarded message. */
public final class ErrorLogger implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Throwable error) {
        Timber.e(error, "Error handling a forwarded message");
    }
}
