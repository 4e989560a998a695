package unnamed;

/** The row of a grid section that has no conversations; descriptionRes says why. */
public final class EmptyState extends RecordBase {
    public final int descriptionRes;

    public EmptyState(Kind kind, int descriptionRes) {
        this.label = "empty_" + kind.name();
        this.kind = kind;
        this.descriptionRes = descriptionRes;
    }
}
