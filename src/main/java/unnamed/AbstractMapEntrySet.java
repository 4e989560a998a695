/*
 * Entry-set view of a map that forwards clearing, emptiness and size to the map in this$1, reached
 * by casting itself to MapSupport.MapView.EntrySetView, which these calls need the instance to be.
 * Bulk removal and retention first try the inherited versions. When those throw
 * UnsupportedOperationException, removal falls back to one element at a time and retention falls
 * back to retaining keys on the map's key set.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public abstract class AbstractMapEntrySet<K, V> extends SetSupport.AbstractCollectionBase<Map.Entry<K, V>> {

  @Override public final void clear() {
    ((MapSupport.MapView.EntrySetView) this).this$1.clear();
  }

  @Override public final boolean isEmpty() {
    return ((MapSupport.MapView.EntrySetView) this).this$1.isEmpty();
  }

  @Override public final boolean removeAll(Collection<?> c) {
    try {
      Objects.requireNonNull(c);
      return super.removeAll(c);
    } catch (UnsupportedOperationException e) {
      // Fallback removes each element of c in turn, and the result is true if any single removal
      // changed the set.
      boolean result = false;
      for (Object o : c) {
        result |= ((MapSupport.MapView.EntrySetView) this).remove(o);
      }
      return result;
    }
  }

  @Override public final boolean retainAll(Collection<?> c) {
    try {
      Objects.requireNonNull(c);
      return super.retainAll(c);
    } catch (UnsupportedOperationException e) {
      // Initial capacity that holds all elements of c without rehashing
      int size = c.size();
      // Example: 2 elements give capacity 3, 8 give (int)(8 / 0.75 + 1) = 11, and from 2^30 upward
      // the maximum int is used.
      if (size < 3) {
        ArgChecks.checkNonNegative(size, "expectedSize");
        size++;
      } else if (size < 1073741824) {
        size = (int) (size / 0.75F + 1.0F);
      } else {
        size = Integer.MAX_VALUE;
      }
      Collection<Object> toRetain = new HashSet<>(size);
      for (Object o : c) {
        if (contains(o)) {
          Map.Entry<?, ?> e2 = (Map.Entry<?, ?>) o;
          toRetain.add(e2.getKey());
        }
      }
      // Retaining on the key set drops every map entry whose key was not collected, and because
      // size and emptiness read the same map, this view shrinks with it.
      return ((MapSupport.MapView.EntrySetView) this).this$1.keySet().retainAll(toRetain);
    }
  }

  @Override public final int size() {
    return ((MapSupport.MapView.EntrySetView) this).this$1.size();
  }

  @Override public abstract boolean contains(Object o);
}
