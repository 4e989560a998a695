/*
 * Handles messages for a ListenerRegistry: what 0 runs a flush pass over the listeners, and what 1
 * queues one event (arg1 plus the Event in obj), then flushes. Any other what is ignored, and
 * every message is reported handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;

public final class MessageHandlerCallback implements Handler.Callback {
    public final ListenerRegistry owner;

    public MessageHandlerCallback(ListenerRegistry owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ListenerRegistry registry = this.owner;
        Objects.requireNonNull(registry);
        int what = message.what;
        if (what == 0) {
            // Stops early once another flush message has been queued
            for (ListenerRegistry.Entry entry : registry.listeners) {
                ValueSupplier flagsSupplier = registry.flagsSupplier;
                ListenerRegistry.FlushCallback flushCallback = registry.flushCallback;
                if (!entry.released && entry.needsFlush) {
                    // The fresh flags are stored and needsFlush is cleared before the callback
                    // runs, and the callback gets the previous flags; released entries and those
                    // not needing a flush are skipped.
                    EventFlags previousFlags = entry.flags;
                    entry.flags = (EventFlags) flagsSupplier.get();
                    entry.needsFlush = false;
                    flushCallback.onFlush(entry.listener, previousFlags);
                }
                if (((Handler) registry.handlerHolder.handler).hasMessages(0)) {
                    break;
                }
            }
            return true;
        } else if (what == 1) {
            registry.queueEvent(message.arg1, (ListenerRegistry.Event) message.obj);
            registry.flushEvents();
        }
        return true;
    }
}
