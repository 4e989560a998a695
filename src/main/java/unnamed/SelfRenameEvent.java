package unnamed;

/** Bus event: the user with userId changed their screen name. */
public final class SelfRenameEvent {
    public final String userId;

    public SelfRenameEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
