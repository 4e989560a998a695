/*
 * Collects items in a pending list and hands them over to a consumer once. flush marks the subject
 * closed, copies and clears the pending items under the lock, then passes each copied item to the
 * consumer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class BufferedSubject<T> {
    public boolean closed;
    public final Sink<T, Done> consumer;
    public final Signal<Boolean> fallback;
    public final ReentrantLock lock;
    public final ArrayList<T> pending;

    public final void flush() {
        // This quick exit skips the lock; the second check under the lock decides, so concurrent
        // flushes deliver the items only once.
        if (closed) {
            return;
        }
        ReentrantLock lock = this.lock;
        lock.lock();
        Iterable copy;
        try {
            if (closed) {
                return;
            }
            closed = true;
            copy = Lists.copyOf(pending);
            pending.clear();
        } finally {
            lock.unlock();
        }

        // Delivery happens after unlock, so the consumer runs without holding the lock.
        Sink<T, Done> cons = consumer;
        for (Object item : copy) {
            cons.accept((T) item);
        }
    }

    public BufferedSubject() {
        NoOpSink noOpSink = NoOpSink.INSTANCE;
        consumer = (Sink<T, Done>) noOpSink;
        fallback = null;
        lock = new ReentrantLock();
        pending = new ArrayList<>();
    }

}
