/*
 * Declares a closeable store that keeps event records grouped by transport context and tracks each
 * context's next call time; callers load, add, mark failed, delete and count records.
 */
package unnamed;

import java.io.Closeable;

public interface EventStore extends Closeable {
    Iterable<MediaDescriptor> loadEvents(TransportContext transportContext);

    long getNextCallTime(TransportContext transportContext);

    boolean hasEvents(TransportContext transportContext);

    Iterable<TransportContext> getTransportContexts();

    MediaDescriptor addEvent(TransportContext transportContext, EventPayload eventPayload);

    void recordFailure(Iterable<MediaDescriptor> events);

    void delete(Iterable<MediaDescriptor> events);

    int getCount();

    void setNextCallTime(TransportContext transportContext, long nextCallTime);
}
