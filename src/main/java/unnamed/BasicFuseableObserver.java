/*
 * Base for an operator stage between an upstream source and a downstream observer, handing itself
 * downstream as both the Disposable and a fusable queue view. onSubscribe stores upstream, keeps
 * its queue view if it has one, and only then passes this stage down. Queue calls and fusion
 * requests go to that view, and done lets only the first terminal event reach downstream.
 */
package unnamed;

public abstract class BasicFuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {
    public int sourceMode;
    public final Observer<? super R> downstream;
    public Disposable upstream;
    public boolean done;
    public QueueDisposable<T> qd;

    @Override
    public final void onSubscribe(Disposable d) {
        // A second subscription is rejected, so upstream and qd keep their first values.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            if (d instanceof QueueDisposable) {
                this.qd = (QueueDisposable)d;
            }

            this.downstream.onSubscribe(this);
        }

    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void clear() {
        this.qd.clear();
    }

    public final void fail(Throwable e) {
        Exceptions.throwIfFatal(e);
        // Upstream is cancelled before the error is signalled, so no further items arrive.
        this.upstream.dispose();
        this.onError(e);
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
    }

    /**
     * With a queue view, mode 3 granted as 1 returns 1 and sets sourceMode to 1; mode 7 returns 0
     * without asking upstream.
     */
    public final int transitiveBoundaryFusion(int mode) {
        QueueFuseable actual = this.qd;
        // Fusion is only requested upstream when the boundary flag (4) is not set.
        if (actual != null && (mode & 4) == 0) {
            int fusedMode = actual.requestFusion(mode);
            if (fusedMode != 0) {
                this.sourceMode = fusedMode;
            }

            return fusedMode;
        } else {
            return 0;
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.qd.isEmpty();
    }

    @Override
    public final void onComplete() {
        if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
        }

    }

    @Override
    public final void onError(Throwable e) {
        if (this.done) {
            RxJavaPlugins.onError(e);
        } else {
            this.done = true;
            this.downstream.onError(e);
        }

    }

    public BasicFuseableObserver(Observer<? super R> downstream) {
        super();
        this.downstream = downstream;
    }
}
