/*
 * Holds the soon-to-expire group's conversation id; a null id throws NullPointerException in the
 * constructor, so the accessor and toString() always return a real id.
 */
package unnamed;

import java.util.Objects;

/** Push event: a group will expire soon. */
public final class GroupToBeExpiredEvent {
    public final String conversationId;

    public GroupToBeExpiredEvent(String conversationId) {
        this.conversationId = Objects.requireNonNull(conversationId, "Null conversationId");
    }

    public String conversationId() {
        return conversationId;
    }

    @Override
    public String toString() {
        return "GroupToBeExpiredEvent{" + "conversationId=" + conversationId + "}";
    }
}
