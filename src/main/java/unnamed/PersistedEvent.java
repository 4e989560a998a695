/*
 * Holds an event id together with its transport info and event payload, exposed through
 * MediaDescriptor's getters; getTimestamp returns the id. equals accepts any MediaDescriptor and
 * compares all three values through its getters, so a different implementation with the same
 * values is equal.
 */
package unnamed;

import java.util.Objects;

public final class PersistedEvent extends MediaDescriptor {
    public final EventPayload event;
    public final TransportInfo transportContext;
    public final long eventId;

    @Override
    public final String toString() {
        StringBuilder builder = EnumUtil.newBuilder("PersistedEvent{id=");
        builder.append(eventId);
        builder.append(", transportContext=");
        builder.append(transportContext);
        builder.append(", event=");
        builder.append(event);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Both objects are required non-null, and a null fails at once with a NullPointerException
     * naming the field. equals and hashCode call methods on these fields and rely on this check.
     */
    public PersistedEvent(long id, TransportInfo transportContext, EventPayload event) {
        this.eventId = id;

        Objects.requireNonNull(transportContext, "Null transportContext");
        this.transportContext = transportContext;

        Objects.requireNonNull(event, "Null event");
        this.event = event;
    }

    @Override
    public final EventPayload getSource() {
        return event;
    }

    @Override
    public final long getTimestamp() {
        return eventId;
    }

    @Override
    public final TransportInfo getMetadata() {
        return transportContext;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof MediaDescriptor) {
            MediaDescriptor e = (MediaDescriptor) o;
            return eventId == e.getTimestamp() &&
                    transportContext.equals(e.getMetadata()) &&
                    event.equals(e.getSource());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        long j = eventId;
        // The high 32 bits of the id are folded into the low bits by XOR. Each field is then mixed
        // in with the multiplier 1000003, in the same order that equals compares them.
        return (((int) (j >>> 32 ^ j) ^ 1000003) * 1000003 ^ transportContext.hashCode()) * 1000003 ^ event.hashCode();
    }
}
