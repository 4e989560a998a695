/*
 * A list entry for one friend-list section header, identified only by its string resource id, so
 * two headers with the same resource are equal.
 */
package unnamed;

/**
 * Section header of the friend list, showing one string resource.
 */
public final class FriendHeaderItem extends ListEntry {
    public final int titleRes;

    public FriendHeaderItem(int titleRes) {
        this.titleRes = titleRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof FriendHeaderItem && ((FriendHeaderItem) o).titleRes == titleRes;
    }

    @Override
    public final int hashCode() {
        // The resource id is the hash, consistent with equals comparing only titleRes.
        return titleRes;
    }
}
