/*
 * Subscribes to the upstream source on a given Scheduler. subscribeActual gives the downstream a
 * SubscribeOnObserver at once, then schedules a SubscribeTask that performs the real subscription.
 * Signals then pass straight through to the downstream. Disposing the wrapper disposes both the
 * upstream subscription and the scheduled task.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnObservable2<T> extends AbstractObservable<T, T> {
    public final Scheduler scheduler;

    public SubscribeOnObservable2(ObservableSource<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        SubscribeOnObserver parent = new SubscribeOnObserver(observer);
        // Called before scheduling so the downstream can dispose even before the source is
        // subscribed.
        observer.onSubscribe(parent);
        Disposable task = scheduler.scheduleDirect(new SubscribeTask(parent));
        // Keeps the scheduled task in the wrapper's own reference, which dispose also clears.
        DisposableHelper.setOnce(parent, task);
    }

    public final class SubscribeTask implements Runnable {
        public final SubscribeOnObserver<T> observer;

        public SubscribeTask(SubscribeOnObserver<T> observer) {
            this.observer = observer;
        }

        @Override
        public final void run() {
            source.subscribe(this.observer);
        }
    }

    /**
     * The inherited reference holds the scheduled task, while the upstream field holds the
     * source's Disposable.
     */
    public static final class SubscribeOnObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        public final AtomicReference<Disposable> upstream;

        public SubscribeOnObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
            this.upstream = new AtomicReference();
        }

        @Override
        public final void onComplete() {
            downstream.onComplete();
        }

        @Override
        public final void onError(Throwable error) {
            downstream.onError(error);
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            DisposableHelper.setOnce(this.upstream, disposable);
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this.upstream);
            DisposableHelper.dispose(this);
        }

        @Override
        public final void onNext(T value) {
            downstream.onNext(value);
        }
    }
}
