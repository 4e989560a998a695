/*
 * Exposes a Job as a ListenableFutureCompat by backing every Future call with a
 * SettableFutureCompat. At construction, a FutureCompletionHandler wrapping this adapter is
 * registered through the job's invokeOnCompletion. Listeners, get, cancel and isDone all go
 * straight to that future.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ListenableFutureAdapter<R> implements ListenableFutureCompat<R> {
    public final SettableFutureCompat<R> future;
    public final Job source;

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.future.addListener(runnable, executor);
    }

    public ListenableFutureAdapter(Job job) {
        SettableFutureCompat<R> settableFuture = new SettableFutureCompat<>();
        this.source = job;
        // The future is assigned before the handler is registered, so a handler that runs during
        // registration already finds it set.
        this.future = settableFuture;
        FutureCompletionHandler completionHandler = new FutureCompletionHandler((ListenableFutureAdapter<Object>) this);
        ((JobImpl) job).invokeOnCompletion(completionHandler);
    }

    @Override
    public final boolean cancel(boolean z) {
        return this.future.cancel(z);
    }

    @Override
    public final R get() throws InterruptedException, ExecutionException {
        return this.future.get();
    }

    @Override
    public final R get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.future.get(j, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        // Reads the future's value field directly: this counts as cancelled only when that value
        // is a Cancellation marker.
        if (this.future.value instanceof AbstractFutureCompat.Cancellation) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }
}
