/*
 * Wraps an IndexedChunkSource array so it can act as a value key: equality compares elements
 * pairwise through Arrays.equals, and the hash is computed on first use and cached.
 */
package unnamed;

import java.util.Arrays;

@SuppressWarnings("WeakerAccess")
public final class ArrayHolder {
  public final IndexedChunkSource[] elements;
  /**
   * Zero means the hash has not been computed yet, so a real hash of zero is recomputed on each
   * call.
   */
  public int cachedHash;

  public ArrayHolder(IndexedChunkSource... elements) {
    this.elements = elements;
    int length = elements.length;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    ArrayHolder other = (ArrayHolder) obj;
    return Arrays.equals(this.elements, other.elements);
  }

  @Override
  public int hashCode() {
    int hash = cachedHash;
    if (hash == 0) {
      cachedHash = hash = 527 + Arrays.hashCode(elements);
    }
    return hash;
  }
}
