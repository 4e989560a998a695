/*
 * Delays the single result of a source by a fixed 100 milliseconds on a given scheduler before
 * passing it downstream. subscribeActual gives downstream a SequentialDisposable and then
 * subscribes a DelayingObserver to the source. That observer first stores the upstream disposable
 * in the SequentialDisposable and later replaces it with the scheduled delivery task. Disposing
 * downstream therefore cancels whichever stage is current.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class DelayedObservable<T> extends Flowable2<T>
{
    public final StatusObservable<? extends T> source;
    public final long timeout;
    public final TimeUnit timeUnit;
    public final Scheduler scheduler;
    public final boolean delayError;

    @Override
    public final void subscribeActual(final SingleObserver<? super T> observer) {
        // The serial is handed downstream before the source is subscribed, so downstream can
        // cancel even while the source is still subscribing.
        final SequentialDisposable serial = new SequentialDisposable();
        observer.onSubscribe(serial);
        this.source.subscribe(new DelayingObserver(serial, observer));
    }

    public DelayedObservable(final StatusObservable source, final Scheduler scheduler) {
        this.source = source;
        // Timeout and unit are fixed: a value emitted at time t reaches downstream at about t+100
        // ms.
        this.timeout = 100L;
        this.timeUnit = TimeUnit.MILLISECONDS;
        this.scheduler = scheduler;
        this.delayError = false;
    }

    public final class DelayingObserver implements SingleObserver<T>
    {
        public final SequentialDisposable serial;
        public final SingleObserver<? super T> downstream;

        // Errors are only delayed when delayError is set
        @Override
        public final void onError(final Throwable t) {
            final SequentialDisposable serial = this.serial;
            final DelayedObservable<T> outer = DelayedObservable.this;
            // Even with zero delay the error goes through scheduleDirect, so it reaches downstream
            // on the scheduler's thread. replace swaps the upstream disposable for the task's.
            DisposableHelper.replace(serial, outer.scheduler.scheduleDirect(new OnErrorTask(t), outer.delayError ? outer.timeout : 0L, outer.timeUnit));
        }

        @Override
        public final void onSubscribe(final Disposable disposable) {
            DisposableHelper.replace(this.serial, disposable);
        }

        @Override
        public final void onSuccess(final T t) {
            final SequentialDisposable serial = this.serial;
            final DelayedObservable<T> outer = DelayedObservable.this;
            // Success always waits the full timeout, and disposing the serial before the task runs
            // cancels delivery.
            DisposableHelper.replace(serial, outer.scheduler.scheduleDirect(new OnNextTask(t), outer.timeout, outer.timeUnit));
        }

        public DelayingObserver(final SequentialDisposable serial, final SingleObserver<? super T> downstream) {
            this.serial = serial;
            this.downstream = downstream;
        }

        public final class OnErrorTask implements Runnable
        {
            public final Throwable error;

            public OnErrorTask(final Throwable error) {
                this.error = error;
            }

            @Override
            public final void run() {
                DelayingObserver.this.downstream.onError(this.error);
            }
        }

        public final class OnNextTask implements Runnable
        {
            public final T value;

            public OnNextTask(final T value) {
                this.value = value;
            }

            @Override
            public final void run() {
                DelayingObserver.this.downstream.onSuccess(this.value);
            }
        }
    }
}
