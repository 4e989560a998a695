/*
 * Map entry fixed at construction: key and value are read back by the getters, and setValue always
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;

public final class ImmutableEntry<K, V> extends AbstractEntry<K, V> implements Serializable {
    public final K key;
    public final V value;

    public ImmutableEntry(K k, V v) {
        this.key = k;
        this.value = v;
    }

    @Override
    public final K getKey() {
        return this.key;
    }

    @Override
    public final V getValue() {
        return this.value;
    }

    @Override
    public final V setValue(V v) {
        throw new UnsupportedOperationException();
    }
}
