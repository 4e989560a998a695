/*
 * Collects the items of an observable source into one container and emits that container as a
 * single result when the source completes. subscribeActual gets the container from initialSupplier
 * and then subscribes a BufferObserver. That observer passes the container and each item to the
 * collector callback. Its done flag stops delivery after completion or failure, so downstream
 * receives at most one terminal signal.
 */
package unnamed;

import java.util.Objects;

public final class SupplierBuffer<T, U> extends Flowable2<U> implements FuseToObservable<U>
{
    public final ObservableSource<T> source;
    public final ThrowingSupplier<? extends U> initialSupplier;
    public final DispatchingCallback2 collector;

    public SupplierBuffer(final ObservableSource<T> source, final ThrowingSupplier<? extends U> initialSupplier, final DispatchingCallback2 collector) {
        this.source = source;
        this.initialSupplier = initialSupplier;
        this.collector = collector;
    }

    @Override
    public final Observable<U> fuseToObservable() {
        return new ObservableCollect<>(this.source, this.initialSupplier, this.collector);
    }

    @Override
    public final void subscribeActual(final SingleObserver<? super U> observer) {
        U collection;
        try {
            collection = this.initialSupplier.get();
            // A null container is handled like a supplier failure and ends in onError.
            Objects.requireNonNull(collection, "The initialSupplier returned a null value");
        }
        catch (Throwable t) {
            // Fatal throwables are rethrown. Other failures are delivered after an empty
            // disposable, because downstream must see onSubscribe before onError.
            Exceptions.throwIfFatal(t);
            observer.onSubscribe(EmptyDisposable.INSTANCE);
            observer.onError(t);
            return;
        }
        // The supplier is called once per subscription, so each subscriber fills its own
        // container.
        this.source.subscribe(new BufferObserver<>(observer, collection, this.collector));
    }

    public static final class BufferObserver<T, U> implements Observer<T>, Disposable
    {
        public Disposable upstream;
        public boolean done;
        public final SingleObserver<? super U> downstream;
        public final DispatchingCallback2 collectorFn;
        public final U buffer;

        @Override
        public final void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            this.downstream.onSuccess(this.buffer);
        }

        @Override
        public final void onError(final Throwable t) {
            if (this.done) {
                // An error after termination cannot reach downstream again, so it goes to the
                // global RxJavaPlugins handler.
                RxJavaPlugins.onError(t);
                return;
            }
            this.done = true;
            this.downstream.onError(t);
        }

        @Override
        public final void onSubscribe(final Disposable upstream) {
            // validate rejects a second upstream, so only the first one is kept and announced
            // downstream.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final void onNext(final T t) {
            if (this.done) {
                return;
            }
            try {
                // The collector changes buffer in place, and this same buffer is what onComplete
                // emits.
                this.collectorFn.addBlockAction(this.buffer, t);
            }
            catch (Throwable t2) {
                Exceptions.throwIfFatal(t2);
                // A collector failure cancels upstream before it is reported, and done then blocks
                // any later items or signals.
                this.upstream.dispose();
                this.onError(t2);
            }
        }

        public BufferObserver(final SingleObserver<? super U> downstream, final U buffer, final DispatchingCallback2 collectorFn) {
            this.downstream = downstream;
            this.collectorFn = collectorFn;
            this.buffer = buffer;
        }
    }
}
