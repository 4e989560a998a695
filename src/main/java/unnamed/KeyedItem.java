package unnamed;

/** A list item identified by key (compared by identity) and tagged for display. */
public class KeyedItem extends RecordBase {
    public final Comparable key;
    public final String tag;

    public KeyedItem(Comparable key, String tag) {
        this.key = key;
        this.tag = tag;
    }

    public final Comparable key() {
        return key;
    }
}
