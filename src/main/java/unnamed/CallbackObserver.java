/*
 * Observer that forwards each signal to a user callback and holds its upstream Disposable in its
 * own AtomicReference. The DISPOSED marker there means both cancelled and terminated, so once it
 * is set every later signal is dropped and a late error goes to RxJavaPlugins. Errors thrown by a
 * callback are reported rather than propagating back to the source.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
    public final Consumer<? super Disposable> onSubscribeFunc;
    public final Consumer<? super Throwable> onErrorFunc;
    public final Action onCompleteAction;
    public final Consumer<? super T> onNextFunc;

    @Override
    public final void onComplete() {
        if (!this.isDisposed()) {
            // The marker is set before the action runs, so a signal arriving during or after it is
            // ignored.
            this.lazySet(DisposableHelper.DISPOSED);

            try {
                this.onCompleteAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

    }

    @Override
    public final void onError(Throwable e) {
        if (!this.isDisposed()) {
            this.lazySet(DisposableHelper.DISPOSED);

            try {
                this.onErrorFunc.accept(e);
            } catch (Throwable e2) {
                Exceptions.throwIfFatal(e2);
                // Both the original error and the callback's own error are reported together.
                RxJavaPlugins.onError(new CompositeException(e, e2));
            }
        } else {
            RxJavaPlugins.onError(e);
        }

    }

    @Override
    public final void onSubscribe(Disposable d) {
        // The subscribe callback runs only for the first Disposable set here.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                this.onSubscribeFunc.accept(this);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                d.dispose();
                this.onError(e);
            }
        }

    }

    public final boolean isDisposed() {
        return this.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final void onNext(T value) {
        if (!this.isDisposed()) {
            try {
                this.onNextFunc.accept(value);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                ((Disposable)this.get()).dispose();
                this.onError(e);
            }
        }

    }

    public CallbackObserver(Consumer onNextFunc, Consumer onErrorFunc) {
        super();
        this.onNextFunc = onNextFunc;
        this.onErrorFunc = onErrorFunc;
        this.onCompleteAction = Functions.EMPTY_ACTION;
        this.onSubscribeFunc = Functions.EMPTY_CONSUMER;
    }
}
