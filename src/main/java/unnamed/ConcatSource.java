/*
 * Subscribes to every source from the iterable as it iterates, without waiting for earlier ones,
 * and completes downstream once iteration has ended and every subscribed source has completed. A
 * shared counter starts at 1 for the iteration itself, gains 1 per subscribed source, and loses 1
 * on each onComplete, including the loop's own call once the iterator is exhausted. Each source's
 * Disposable goes into one CompositeDisposable, so an error or a downstream dispose cancels all
 * sources.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConcatSource extends Completable {
    public final Iterable<? extends CompletableSource> sources;

    public ConcatSource(Iterable<? extends CompletableSource> sources) {
        this.sources = sources;
    }

    @Override
    public void subscribeActual(CompletableObserver s) {
        CompositeDisposable set = new CompositeDisposable();
        // Starting at 1 keeps the count above zero while sources are still being subscribed. With
        // two sources that complete synchronously the count goes 1, 2, 1, 2, 1, then the loop's
        // onComplete takes it to 0.
        AtomicInteger wip = new AtomicInteger(1);
        CountingObserver mainO = new CountingObserver(s, set, wip);
        // Downstream gets mainO before any source is subscribed, so it may dispose during the
        // loop; the disposed checks below stop iteration.
        s.onSubscribe(mainO);
        Iterator<? extends CompletableSource> it;
        try {
            it = Objects.requireNonNull(sources.iterator(), "The source iterator returned is null");
        } catch (Throwable e) {
            ErrorUtils.throwIfFatal(e);
            s.onError(e);
            return;
        }
        for (; ; ) {
            if (set.disposed) {
                return;
            }
            boolean b;
            try {
                b = it.hasNext();
            } catch (Throwable e) {
                ErrorUtils.throwIfFatal(e);
                // Disposing the set cancels the sources already subscribed before the error is
                // reported.
                set.dispose();
                mainO.onError(e);
                return;
            }
            if (!b) {
                mainO.onComplete();
                break;
            }
            if (set.disposed) {
                break;
            }
            CompletableSource c;
            try {
                c = Objects.requireNonNull(it.next(), "The iterator returned a null CompletableSource");
            } catch (Throwable e) {
                ErrorUtils.throwIfFatal(e);
                set.dispose();
                mainO.onError(e);
                return;
            }
            if (set.disposed) {
                break;
            }
            // Incremented before subscribe, so a source that completes synchronously cannot drop
            // the count to zero early.
            wip.getAndIncrement();
            c.subscribe(mainO);
        }
    }

    /**
     * The AtomicBoolean state becomes true on the first error or on dispose, so at most one error
     * reaches downstream.
     */
    public static final class CountingObserver extends AtomicBoolean implements CompletableObserver, Disposable {
        public final CompletableObserver downstream;
        public final AtomicInteger remaining;
        public final CompositeDisposable set;

        public CountingObserver(CompletableObserver downstream, CompositeDisposable set, AtomicInteger wip) {
            this.downstream = downstream;
            this.set = set;
            this.remaining = wip;
        }

        @Override
        public void onComplete() {
            if (remaining.decrementAndGet() == 0) {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            set.dispose();
            // Only the first caller to flip the flag reports downstream; later errors, or errors
            // after dispose, go to RxJavaPlugins.
            if (compareAndSet(false, true)) {
                downstream.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            set.add(d);
        }

        @Override
        public void dispose() {
            set.dispose();
            set(true);
        }
    }
}
