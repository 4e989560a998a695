/*
 * Holds a fixed, non-empty choice of formats from one group, kept in comparator order together
 * with each format's position in the group. The constructor picks formats by index, sorts them,
 * and then recovers each sorted format's group index by identity, so getFormat(i) and
 * getIndexInTrackGroup(i) describe the same track. Equality and the cached hash rest on the
 * group's identity and that index array.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public abstract class BaseTrackSelection implements TrackSelection {
    /**
     * Lazily computed hash where 0 means not yet computed, so a hash that really is 0 is
     * recomputed on each call.
     */
    public int hash;
    public final ParcelableItemArray trackGroup;
    public final int length;
    public final Format[] tracks;
    public final int[] trackIndexes;

    @Override
    public void onPlaybackStart() {
    }

    @Override
    public void onPlaybackStop() {
    }

    public BaseTrackSelection(ParcelableItemArray trackGroup, int... tracks) {
        // Rejects an empty selection; an index outside the group's items throws an array index
        // exception in the loop below.
        Assertions.checkArgument(tracks.length > 0);
        Objects.requireNonNull(trackGroup);
        this.trackGroup = trackGroup;
        this.length = tracks.length;
        this.tracks = new Format[this.length];
        for (int i = 0; i < tracks.length; i++) {
            this.tracks[i] = trackGroup.items[tracks[i]];
        }
        // After sorting, position i no longer matches the caller's i-th index, which is why the
        // group indexes are rebuilt below.
        Arrays.sort(this.tracks, FormatComparator.INSTANCE);
        this.trackIndexes = new int[this.length];
        for (int i = 0; i < this.length; i++) {
            // Identity lookup of the sorted format in the group; -1 when it is absent.
            int index = -1;
            for (int j = 0; j < trackGroup.items.length; j++) {
                if (this.tracks[i] == trackGroup.items[j]) {
                    index = j;
                    break;
                }
            }
            this.trackIndexes[i] = index;
        }
        long[] times = new long[this.length];
    }

    @Override
    public final ParcelableItemArray getTrackGroup() {
        return this.trackGroup;
    }

    @Override
    public final int length() {
        return this.trackIndexes.length;
    }

    @Override
    public final void enable() {
    }

    @Override
    public final void onEnabled() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public final Format getSelectedFormat() {
        updateSelectedTrack();
        // Returns the first format in sorted order, after updateSelectedTrack has run.
        return this.tracks[0];
    }

    @Override
    public final Format getFormat(int index) {
        return this.tracks[index];
    }

    @Override
    public final int getIndexInTrackGroup(int index) {
        return this.trackIndexes[index];
    }

    @Override
    public final int hashCode() {
        if (this.hash == 0) {
            this.hash = (System.identityHashCode(this.trackGroup) * 31) + Arrays.hashCode(this.trackIndexes);
        }
        return this.hash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            BaseTrackSelection other = (BaseTrackSelection) obj;
            return this.trackGroup == other.trackGroup && Arrays.equals(this.trackIndexes, other.trackIndexes);
        }
        return false;
    }
}
