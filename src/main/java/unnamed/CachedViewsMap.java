/*
 * Abstract map that builds its entry-set and values views on the first request and then returns
 * the same cached view on every later call.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

public abstract class CachedViewsMap<K,V> extends AbstractMap<K,V> {

    // views are created on first access and cached
    public transient MapImplementations.MapBase.EntrySetView entrySetCache;
    public transient ValuesView valuesCache;

    @Override
    public final Set<Entry<K, V>> entrySet() {
        var ess = entrySetCache;
        // The cast requires subclasses to extend MapImplementations.MapBase, or entrySet() throws
        // ClassCastException.
        return (Set<Entry<K, V>>) (Set) ((ess == null) ? (entrySetCache = ((MapImplementations.MapBase)this).new EntrySetView()) : ess);
    }

    @Override
    public final Collection<V> values() {
        ValuesView vs = valuesCache;
        return (vs == null) ? (valuesCache = new ValuesView<>(this)) : vs;
    }

}
