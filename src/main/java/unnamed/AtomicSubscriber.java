/*
 * Sits between an upstream source and a downstream cd3 and enforces the rules quoted in its error
 * messages. The inherited AtomicInteger is a work counter that is passed, together with the te
 * queue, to the iv1 helpers for items and errors. Demand requested before the upstream handle
 * arrives is summed in requested and forwarded in a single call once f stores the handle.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class AtomicSubscriber<T> extends AtomicInteger implements g11<T>, id3 {

    public final cd3<? super T> downstream;
    public final AtomicReference<id3> subscription;
    public final AtomicLong requested;
    public final te queue;
    public final AtomicBoolean subscribed;
    public volatile boolean done;

    public AtomicSubscriber(cd3<? super T> downstream) {
        this.downstream = downstream;
        this.queue = new te();
        this.requested = new AtomicLong();
        this.subscription = new AtomicReference<>();
        this.subscribed = new AtomicBoolean();
    }

    @Override
    public final void a() {
        // Setting done before emitting makes any later cancel() a no-op.
        this.done = true;
        cd3<? super T> downstreamSubscriber = this.downstream;
        te workQueue = this.queue;
        // Only the caller that moves the counter from 0 hands completion to the queue.
        if (getAndIncrement() == 0) {
            workQueue.e(downstreamSubscriber);
        }
    }

    @Override
    public final void b(Throwable th) {
        this.done = true;
        cd3<? super T> downstreamSubscriber = this.downstream;
        iv1.i(downstreamSubscriber, th, this, this.queue);
    }

    @Override
    public final void e(T t) {
        cd3<? super T> downstreamSubscriber = this.downstream;
        iv1.j(downstreamSubscriber, t, this, this.queue);
    }

    @Override
    public final void f(id3 subscriptionHandle) {
        // Only the first onSubscribe passes. Any later handle is cancelled, and a §2.12 error is
        // reported instead.
        if (this.subscribed.compareAndSet(false, true)) {
            // Downstream receives this object before upstream is stored, so any requests it makes
            // right away are collected in requested.
            this.downstream.f(this);
            AtomicReference<id3> atomicReference = this.subscription;
            AtomicLong atomicLong = this.requested;
            // If rd3.k accepts the handle, the pending demand is taken with getAndSet and
            // forwarded. For example, two earlier i(5) calls become a single i(10) here.
            if (rd3.k(atomicReference, subscriptionHandle)) {
                long andSet = atomicLong.getAndSet(0L);
                if (andSet != 0) {
                    subscriptionHandle.i(andSet);
                    return;
                }
                return;
            }
            return;
        }
        subscriptionHandle.cancel();
        cancel();
        b(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
    }

    @Override
    public final void cancel() {
        if (!this.done) {
            rd3.g(this.subscription);
        }
    }

    @Override
    public final void i(long n) {
        // Zero or negative demand cancels upstream and signals a §3.9 error.
        if (n <= 0) {
            cancel();
            b(new IllegalArgumentException(nd2.c("§3.9 violated: positive request amount required but it was ", n)));
            return;
        }
        AtomicReference<id3> atomicReference = this.subscription;
        AtomicLong atomicLong = this.requested;
        id3 subscriptionHandle = atomicReference.get();
        if (subscriptionHandle != null) {
            subscriptionHandle.i(n);
        } else if (rd3.o(n)) {
            t9.f(atomicLong, n);
            id3 subscriptionHandle2 = atomicReference.get();
            if (subscriptionHandle2 != null) {
                long andSet = atomicLong.getAndSet(0L);
                if (andSet != 0) {
                    subscriptionHandle2.i(andSet);
                }
            }
        }
    }
}
