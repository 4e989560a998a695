package unnamed;

import androidx.work.ListenableWorker;

import io.reactivex.rxjava3.functions.Function;

import timber.log.Timber;

/** A worker whose work failed with an error ends with a failure result; the error is logged. */
public final class ErrorResults implements Function<Throwable, ListenableWorker.Result> {
    public static final ErrorResults INSTANCE = new ErrorResults();

    @Override
    public ListenableWorker.Result apply(Throwable error) {
        Timber.e(error);
        return ListenableWorker.Result.failure();
    }
}
