/*
 * An immutable value for a viewed poke that holds its sender, its conversation and the time it was
 * viewed, with equality and hashing over all three.
 */
package unnamed;

import java.util.Objects;

import org.joda.time.DateTime;

public final class SelfPokeViewedEvent extends PokeViewedEvent {

    public final String senderId;

    public final String conversationId;

    public final DateTime viewedAtTime;

    public SelfPokeViewedEvent(String senderId, String conversationId, DateTime viewedAtTime) {
        // A null senderId or conversationId fails at once with a NullPointerException that names
        // the field; viewedAtTime is stored as given.
        this.senderId = Objects.requireNonNull(senderId, "Null senderId");
        this.conversationId = Objects.requireNonNull(conversationId, "Null conversationId");
        this.viewedAtTime = viewedAtTime;
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public String getSenderId() {
        return senderId;
    }

    @Override
    public DateTime getViewedAtTime() {
        return viewedAtTime;
    }

    @Override
    public String toString() {
        return "SelfPokeViewedEvent{" +
                "senderId=" + senderId +
                ", conversationId=" + conversationId +
                ", viewedAtTime=" + viewedAtTime +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any PokeViewedEvent with the same three getter values counts as equal, not only this
        // class, so events of different subclasses can match.
        if (o instanceof PokeViewedEvent) {
            PokeViewedEvent that = (PokeViewedEvent) o;
            return (this.senderId.equals(that.getSenderId())) &&
                    (this.conversationId.equals(that.getConversationId())) &&
                    (this.viewedAtTime.equals(that.getViewedAtTime()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field's hash is mixed in after a multiply by 1000003, in the same order that equals
        // checks the fields, so equal events get equal hashes.
        int result = 1;
        result *= 1000003;
        result ^= senderId.hashCode();
        result *= 1000003;
        result ^= conversationId.hashCode();
        result *= 1000003;
        result ^= viewedAtTime.hashCode();
        return result;
    }

}
