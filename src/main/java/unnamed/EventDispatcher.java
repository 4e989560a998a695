/*
 * Schedules each event by posting a DispatchTask of kind 1 to the executor; the task gets this
 * dispatcher, so it reaches the clock, transport, event storage and runner held here.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class EventDispatcher implements EventScheduler {
    /**
     * The logger is named after EventRuntime, not this class.
     */
    public static final Logger LOG = Logger.getLogger(EventRuntime.class.getName());
    public final Executor executor;
    public final ClockSource clock;
    public final TransportChannel transport;
    public final EventStorage eventStore;
    public final SafeRunner storage;

    public EventDispatcher(Executor executor, ClockSource clock, TransportChannel transport, EventStorage eventStore, SafeRunner storage) {
        this.executor = executor;
        this.clock = clock;
        this.transport = transport;
        this.eventStore = eventStore;
        this.storage = storage;
    }

    @Override
    public void schedule(EventTarget transportContext, PendingEvent eventInternal, ScheduleCallback callback) {
        // Returns once the task is handed off; the callback goes to the task and is not called
        // here.
        this.executor.execute(new DispatchTask(this, transportContext, callback, eventInternal, 1));
    }
}
