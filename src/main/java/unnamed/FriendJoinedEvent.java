/*
 * An immutable push-event value carrying the joining user's id; constructing it with a null id
 * throws a NullPointerException with the message "Null userId".
 */
package unnamed;

import java.util.Objects;

/** Push event: a contact joined the app. */
public final class FriendJoinedEvent {
    public final String userId;

    public FriendJoinedEvent(String userId) {
        this.userId = Objects.requireNonNull(userId, "Null userId");
    }

    @Override
    public String toString() {
        return "FriendJoinedEvent{" + "userId=" + userId + "}";
    }
}
