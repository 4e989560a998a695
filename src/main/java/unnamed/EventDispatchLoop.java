/*
 * Runs on one thread and drains the event queue, handing each polled event to the bus's
 * invokeSubscriber until the queue stays empty. It then stops, and running is cleared on every
 * exit path.
 */
package unnamed;

import android.util.Log;

/**
 * Invokes {@link EventBus#invokeSubscriber(PendingEvent)} for every posted event.
 */
public final class EventDispatchLoop implements Runnable {

    /**
     * Running state
     */
    public volatile boolean running;

    /**
     * Owning events bus.
     */
    public final EventBus eventBus;

    /**
     * Pending events.
     */
    public final PendingQueue eventQueue;

    /**
     * Creates a new instance.
     */
    public EventDispatchLoop(EventBus eventBus) {
        this.eventBus = eventBus;
        this.eventQueue = new PendingQueue();
    }

    /**
     * Calls every events in queue synchronously.
     */
    @Override
    public final void run() {
        try {
            while (true) {
                PendingEvent event;
                synchronized (eventQueue) {
                    if (eventQueue.head == null) {
                        // Waits at most one second, or less if something notifies the queue's
                        // monitor; a timeout just falls through to a poll that may return null.
                        eventQueue.wait(1000);
                    }

                    event = eventQueue.poll();
                }
                if (event == null) {
                    // Polls once more while holding this loop's own lock before clearing running,
                    // so the last empty check and the flag change happen under one monitor.
                    synchronized (this) {
                        event = this.eventQueue.poll();
                        if (event == null) {
                            this.running = false;
                            return;
                        }

                    }
                }
                // Runs outside both locks, so the queue monitor is not held while subscriber code
                // runs.
                this.eventBus.invokeSubscriber(event);
            }
        }
        catch (InterruptedException e) {
            Log.w("Event", Thread.currentThread().getName() + " was interruppted", e);
            return;
        } finally {
            // Also clears running when invokeSubscriber throws, not just on the empty or
            // interrupted exits.
            this.running = false;
        }
    }
}
