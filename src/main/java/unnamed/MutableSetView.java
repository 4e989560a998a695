/*
 * Set interface whose add and remove variants return a MutableSetView rather than a boolean.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface MutableSetView<E> extends Set, Collection, KMappedMarker {
    MutableSetView<E> addElement(E element);

    MutableSetView<E> removeElement(E element);
}
