/*
 * Holds the expired group's conversation id; the constructor throws NullPointerException on null,
 * so conversationId() and toString() never see a null id.
 */
package unnamed;

import java.util.Objects;

/** Push event: a group expired and is removed. */
public final class GroupExpiredEvent {
    public final String conversationId;

    public GroupExpiredEvent(String conversationId) {
        this.conversationId = Objects.requireNonNull(conversationId, "Null conversationId");
    }

    public String conversationId() {
        return conversationId;
    }

    @Override
    public String toString() {
        return "GroupExpiredEvent{" + "conversationId=" + conversationId + "}";
    }
}
