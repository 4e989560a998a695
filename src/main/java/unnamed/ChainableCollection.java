/*
 * A Collection whose append returns a ChainableCollection, so appends can be chained.
 */
package unnamed;

import java.util.Collection;

public interface ChainableCollection<E> extends eg1<E>, Collection, fm1 {
    ChainableCollection<E> append(E item);
}
