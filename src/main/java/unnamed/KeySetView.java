/*
 * Presents a map's keys as a set whose contains, isEmpty and size each query the wrapped map live.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public class KeySetView<K, V> extends k43.b<K> {

    public final Map<K, V> map;

    public KeySetView(Map<K, V> map) {
        // A null map fails here, at construction rather than at first use.
        this.map = Objects.requireNonNull(map);
    }

    @Override
    public final boolean contains(Object o) {
        return map.containsKey(o);
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final int size() {
        return map.size();
    }
}
