package unnamed;

/** Posted on the app's event bus when a user's avatar changed; the grid reloads it. */
public final class AvatarChangedEvent {
    public final String userId;

    public AvatarChangedEvent(String userId) {
        this.userId = userId;
    }

    public final String getUserId() {
        return userId;
    }
}
