/*
 * Holds one item for a subscriber and hands it over either on request or, once fused, through
 * poll, tracking progress in the inherited atomic int. request moves state 0 to 2, or 1 to 3 and
 * then emits the item. Fusion sets state 8. poll returns the item only in state 16, then sets 32,
 * and clear sets 32 too.
 */
package unnamed;

public class SingleItemQueue<T> extends AtomicQueueSubscription<T> {
    public final ItemSubscriber<? super T> subscriber;
    public T item;

    @Override
    public final int requestFusion(int i) {
        // Only mode bit 2 is accepted; any other mode returns 0 and leaves the state unchanged.
        if ((i & 2) == 0) {
            return 0;
        }
        lazySet(8);
        return 2;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final T poll() {
        if (get() != 16) {
            return null;
        }
        lazySet(32);
        T t = this.item;
        this.item = null;
        return t;
    }

    public SingleItemQueue(ItemSubscriber<? super T> itemSubscriber) {
        this.subscriber = itemSubscriber;
    }

    // Emits the stored item once it is both set and requested.
    @Override
    public final void request(long j) {
        if (RequestValidator.isValidRequest(j)) {
            do {
                int i = get();
                // Any state other than 0 or 1 ends the call, e.g. state 2 after an earlier
                // request.
                if ((i & -2) != 0) {
                    return;
                }
                if (i == 1) {
                    if (compareAndSet(1, 3)) {
                        T obj = this.item;
                        if (obj != null) {
                            this.item = null;
                            this.subscriber.onNext(obj);
                            // onComplete is skipped only when the state became 4 while onNext ran.
                            if (get() != 4) {
                                this.subscriber.onComplete();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
            } while (!compareAndSet(0, 2));
        }
    }

    @Override
    public final void clear() {
        lazySet(32);
        this.item = null;
    }
}
