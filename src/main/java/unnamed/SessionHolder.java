package unnamed;

/**
 * Wraps one RawContact. The handle field is public and can be reassigned.
 * It is an avatar-grid item, labelled with the conversation's id.
 */
public final class SessionHolder extends RecordBase {

    public RawContact handle;

    public SessionHolder(RawContact contact, Kind kind) {
        this.handle = contact;
        this.label = contact.getId();
        this.kind = kind;
    }
}
