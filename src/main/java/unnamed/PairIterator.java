/*
 * Steps through a flat key, value, key, value array two slots at a time, yielding each pair as a
 * MapEntry.
 */
package unnamed;

public final class PairIterator<K, V> extends BaseMapIterator {
  @Override
  public final Object next() {
    // The position advances past the pair before it is read. For example, if position is 4, it
    // becomes 6 and the entry is built from slots 4 and 5.
    int i = position + 2;
    position = i;
    Object[] objArr = entries;
    return new MapEntry(objArr[i - 2], objArr[i - 1]);
  }
}
