package unnamed;

import java.util.Objects;

/** Push event: the signed-in user was logged out remotely. */
public final class SelfRemoteLogoutEvent {
    public final String userId;

    public SelfRemoteLogoutEvent(String userId) {
        this.userId = Objects.requireNonNull(userId, "Null userId");
    }

    public String userId() {
        return userId;
    }

    @Override
    public String toString() {
        return "SelfRemoteLogoutEvent{" + "userId=" + userId + "}";
    }
}
