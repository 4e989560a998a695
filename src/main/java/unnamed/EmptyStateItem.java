package unnamed;

/**
 * Placeholder shown in an empty section of the avatar grid, between two headers. type is the grid
 * item kind; descriptionRes and titleColorRes its text and title colour.
 */
public final class EmptyStateItem extends RecordBase {
    public String id;
    public int type;
    public int descriptionRes;
    public int titleColorRes;
}
