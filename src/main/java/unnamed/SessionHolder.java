package unnamed;

/**
 * Wraps one RawContact. The handle field is public and can be reassigned.
 */
public final class SessionHolder extends ContactItem {

    public RawContact handle;

    public SessionHolder(RawContact contact) {
        this.handle = contact;
    }
}
