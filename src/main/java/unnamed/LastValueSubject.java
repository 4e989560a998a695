/*
 * Subject that keeps only the most recent onNext value and hands it to subscribers when the source
 * completes, or the error if it fails. Subscribers live in a copy-on-write array inside an
 * AtomicReference: subscribeActual adds with a compare-and-set loop, remove deletes the same way,
 * and the terminal calls swap in TERMINATED so no later subscriber joins. Observers arriving after
 * termination are answered at once from the stored error or value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class LastValueSubject<T> extends Subject<T> {
    /**
     * EMPTY_SUBSCRIBERS and TERMINATED are both empty but distinct arrays; the code tells them
     * apart only by reference identity.
     */
    public static final ValueSubscriber[] EMPTY_SUBSCRIBERS = new ValueSubscriber[0];
    public static final ValueSubscriber[] TERMINATED = new ValueSubscriber[0];
    public Throwable error;
    public final AtomicReference<ValueSubscriber<T>[]> subscribers = new AtomicReference(EMPTY_SUBSCRIBERS);
    public T value;

    @Override
    public final void onComplete() {
        Object obj = this.subscribers.get();
        ValueSubscriber[] valueSubscriberArr = TERMINATED;
        if (obj != valueSubscriberArr) {
            Object obj2 = this.value;
            // getAndSet takes the live subscriber list and at the same moment makes any later
            // subscriber see termination.
            ValueSubscriber[] valueSubscriberArr2 = (ValueSubscriber[]) this.subscribers.getAndSet(valueSubscriberArr);
            int i = 0;
            // With no value emitted, subscribers get a plain onComplete, skipping disposed ones;
            // otherwise each receives the last value through complete.
            if (obj2 == null) {
                int length = valueSubscriberArr2.length;
                while (i < length) {
                    DeferredResultDisposable disposable = valueSubscriberArr2[i];
                    if (!disposable.isDisposed()) {
                        disposable.downstream.onComplete();
                    }
                    i++;
                }
            } else {
                int length2 = valueSubscriberArr2.length;
                while (i < length2) {
                    valueSubscriberArr2[i].complete(obj2);
                    i++;
                }
            }
        }
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        ValueSubscriber valueSubscriber = new ValueSubscriber(observer, this);
        // onSubscribe runs before the subscriber is added, so an observer that disposes there is
        // taken out again right after the add.
        observer.onSubscribe(valueSubscriber);
        int i;
        while (true) {
            ValueSubscriber[] valueSubscriberArr = (ValueSubscriber[]) this.subscribers.get();
            i = 0;
            if (valueSubscriberArr != TERMINATED) {
                int length = valueSubscriberArr.length;
                int i2 = length + 1;
                ValueSubscriber[] valueSubscriberArr2 = new ValueSubscriber[i2];
                System.arraycopy(valueSubscriberArr, 0, valueSubscriberArr2, 0, length);
                valueSubscriberArr2[length] = valueSubscriber;
                if (this.subscribers.compareAndSet(valueSubscriberArr, valueSubscriberArr2)) {
                    i = 1;
                    break;
                }
            } else {
                break;
            }
        }
        if (i != 0) {
            // Disposal can race with the add; removing here keeps a disposed subscriber out of the
            // array.
            if (valueSubscriber.isDisposed()) {
                remove(valueSubscriber);
                return;
            }
            return;
        }
        // Already terminated: the error wins, since onError clears value; otherwise the stored
        // value or a bare completion is replayed.
        Throwable th = this.error;
        if (th != null) {
            observer.onError(th);
            return;
        }
        Object obj = this.value;
        if (obj != null) {
            valueSubscriber.complete(obj);
        } else if (!valueSubscriber.isDisposed()) {
            valueSubscriber.downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable th) {
        ObjectChecks.requireNonNull(th, "onError called with a null Throwable.");
        Object obj = this.subscribers.get();
        ValueSubscriber[] valueSubscriberArr = TERMINATED;
        // After termination the error has no subscriber left, so it goes to the global
        // RxJavaPlugins handler.
        if (obj == valueSubscriberArr) {
            RxJavaPlugins.onError(th);
            return;
        }
        // value is cleared and error set before the swap so observers that find TERMINATED take
        // the error path.
        this.value = null;
        this.error = th;
        for (ValueSubscriber valueSubscriber : (ValueSubscriber[]) this.subscribers.getAndSet(valueSubscriberArr)) {
            if (valueSubscriber.isDisposed()) {
                RxJavaPlugins.onError(th);
            } else {
                valueSubscriber.downstream.onError(th);
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        if (this.subscribers.get() == TERMINATED) {
            disposable.dispose();
        }
    }

    @Override
    public final void onNext(T t) {
        ObjectChecks.requireNonNull(t, "onNext called with a null value.");
        // Each call overwrites value, so only the last item survives to completion; items after
        // termination are ignored.
        if (this.subscribers.get() != TERMINATED) {
            this.value = t;
        }
    }

    // Copy-on-write removal; retries when the array was swapped concurrently.
    public final void remove(ValueSubscriber<T> valueSubscriber) {
        ValueSubscriber[] valueSubscriberArr;
        ValueSubscriber[] valueSubscriberArr2;
        do {
            valueSubscriberArr = (ValueSubscriber[]) this.subscribers.get();
            int length = valueSubscriberArr.length;
            // An empty array, which includes TERMINATED, or a subscriber not found leaves the
            // array unchanged.
            if (length == 0) {
                return;
            }
            int i = -1;
            int i2 = 0;
            while (i2 < length) {
                if (valueSubscriberArr[i2] == valueSubscriber) {
                    i = i2;
                    break;
                }
                i2++;
            }
            if (i < 0) {
                return;
            }
            if (length == 1) {
                valueSubscriberArr2 = EMPTY_SUBSCRIBERS;
            } else {
                // Example: removing index 1 from length 3 copies element 0, then the one element
                // after index 1, giving length 2.
                valueSubscriberArr2 = new ValueSubscriber[(length - 1)];
                System.arraycopy(valueSubscriberArr, 0, valueSubscriberArr2, 0, i);
                System.arraycopy(valueSubscriberArr, i + 1, valueSubscriberArr2, i, (length - i) - 1);
            }
        } while (!this.subscribers.compareAndSet(valueSubscriberArr, valueSubscriberArr2));
    }

    public static final class ValueSubscriber<T> extends DeferredResultDisposable<T> {
        public final LastValueSubject<T> parent;

        public ValueSubscriber(Observer<? super T> observer, LastValueSubject<T> parent) {
            super(observer);
            this.parent = parent;
        }

        @Override
        public final void dispose() {
            // 4 marks the disposed state; only the first dispose detaches from the subject.
            if (getAndSet(4) != 4) {
                this.parent.remove(this);
            }
        }
    }
}
