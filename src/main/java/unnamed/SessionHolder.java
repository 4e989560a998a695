package unnamed;

/**
 * Wraps one RawContact as an avatar-grid item, labelled with the conversation's id. The handle
 * field is public and can be reassigned.
 */
public final class SessionHolder extends RecordBase {

    public RawContact handle;

    public SessionHolder(RawContact contact, Kind kind) {
        this.handle = contact;
        this.label = contact.getId();
        this.kind = kind;
    }
}
