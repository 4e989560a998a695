/*
 * Event with a required payload and priority and a code that is always null. Equality and hashing
 * follow the AutoValue pattern over code, payload and priority. As a result, a ValueEvent equals
 * any Event whose code is null and whose payload and priority are equal.
 */
package unnamed;

import java.util.Objects;

public final class ValueEvent<T> extends Event<T> {
    public final T payload;
    public final Priority priority;

    public ValueEvent(Object payload, Priority priority) {

        // A null payload or priority fails here with a message naming the field, which is why
        // equals and hashCode can dereference both without checks. The cast to T is unchecked.
        this.payload = (T) Objects.requireNonNull(payload, "Null payload");
        this.priority = (Priority) Objects.requireNonNull(priority, "Null priority");
    }

    @Override
    public final Integer getCode() {
        return null;
    }

    @Override
    public final T getPayload() {
        return this.payload;
    }

    @Override
    public final Priority getPriority() {
        return this.priority;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Event)) {
            return false;
        } else {
            Event event = (Event)obj;
            // Any Event with a non-null code is unequal, because this event's code is always null.
            if (event.getCode() != null) {
                return false;
            } else if (!this.payload.equals(event.getPayload())) {
                return false;
            } else {
                return this.priority.equals(event.getPriority());
            }
        }
    }

    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        // The code is always null and contributes nothing before the next step.
        h *= 1000003;
        // The payload is mixed into 1000003 squared, with int wraparound, and the result is
        // multiplied once more before the priority is mixed in.
        h ^= this.payload.hashCode();
        h *= 1000003;
        return h ^= this.priority.hashCode();
    }

    public final String toString() {
        Integer code = null;
        // The text always shows code=null, in the same layout as other Event text forms.
        return "Event{code=" + code + ", payload=" + this.payload + ", priority=" + this.priority + '}';
    }


}
