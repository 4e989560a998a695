/*
 * Holds one track list and always reports it as non-adaptive. getTrackGroup returns the list
 * passed to the constructor, which is not checked for null.
 */
package unnamed;

public final class FixedTrackHolder implements TrackHolder {
    public final TrackList trackList;

    public FixedTrackHolder(TrackList trackList) {
        this.trackList = trackList;
    }

    @Override // unnamed.TrackHolder
    public final boolean isAdaptive() {
        return false;
    }

    @Override // unnamed.TrackHolder
    public final TrackList getTrackGroup() {
        return this.trackList;
    }

    @Override
    public final String toString() {
        // Delegates to Object's default identity string.
        return super.toString();
    }
}
