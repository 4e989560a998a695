package unnamed;

/** Counts per key; SortComparator.BY_COUNT orders the entries most frequent first. */
public final class Tally {
    public static final class Entry {
        public int count;
    }
}
