package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Counts how often each key was added; entries() lists them most frequent first. */
public final class Tally {
    public final Map<Object, Entry> entries = new LinkedHashMap<>();

    public static final class Entry {
        public final Object key;
        public int count;

        public Entry(Object key) {
            this.key = key;
        }
    }

    public final void add(Object key) {
        Entry entry = entries.get(key);
        if (entry == null) {
            entry = new Entry(key);
            entries.put(key, entry);
        }
        entry.count++;
    }

    public final List<Entry> entries() {
        List<Entry> list = new ArrayList<>(entries.values());
        Collections.sort(list, SortComparator.BY_COUNT);
        return list;
    }
}
