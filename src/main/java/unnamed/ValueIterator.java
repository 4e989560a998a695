package unnamed;

/**
 * Iterates only the values of an array that stores keys and values interleaved.
 */
public final class ValueIterator<K, V> extends ArrayMapIterator<K, V, V> {
    @Override
    public final V next() {
        // Keys and values are interleaved, so the value sits just before the new position
        int index = this.position += 2;
        return (V) this.entries[index - 1];
    }
}
