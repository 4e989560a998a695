/*
 * Immutable latitude-longitude pair with value equality, so two states built from the same
 * coordinates compare and hash alike.
 */
package unnamed;

/**
 * Where a video was recorded: the location of a conversation list item, shown on the video's
 * map.
 */
public final class PageState {
    public final double latitude;
    public final double longitude;

    public PageState(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageState)) {
            return false;
        }
        PageState that = (PageState) other;
        // Double.compare rather than == treats NaN as equal to NaN and 0.0 as unequal to -0.0.
        // This matches Double.hashCode, so equal states always hash alike.
        return Double.compare(latitude, that.latitude) == 0 && Double.compare(longitude, that.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // Example: (1.0, 2.0) hashes to Double.hashCode(1.0) * 31 + Double.hashCode(2.0); any int
        // overflow just wraps.
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public final String toString() {
        return "PageState{latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
