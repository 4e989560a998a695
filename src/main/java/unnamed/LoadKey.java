/*
 * Wraps a paging key. The constructor stores the key, then throws for a null key with any load
 * type except REFRESH.
 */
package unnamed;

public final class LoadKey<K> {
    public final K key;

    public LoadKey(PageLoadType loadType, Object key) {
        this.key = (K) key;
        if (loadType != PageLoadType.REFRESH && key == null) {
            throw new IllegalArgumentException("Key must be non-null for prepend/append");
        }
    }
}
