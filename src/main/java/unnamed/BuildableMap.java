/*
 * Map type that converts to a mutable Builder, whose build() returns a BuildableMap again.
 */
package unnamed;

import java.util.Map;

public interface BuildableMap<K, V> extends Map, MappedMarker {
    Builder<K, V> toBuilder();

    public interface Builder<K, V> extends Map<K, V>, MappedMarker {
        BuildableMap<K, V> build();
    }
}
