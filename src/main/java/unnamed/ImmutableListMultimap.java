/*
 * Immutable list multimap and its builder. The builder gathers values per key in ArrayLists held
 * in map a. build optionally reorders the entries by key with comparator b, converts each value
 * list with comparator c, and packs the non-empty ones into an ImmutableMap along with the total
 * value count. get never returns null: a key with no entry gets an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class ImmutableListMultimap<K, V> extends ImmutableMultimap<K, V> {

    public static final class ImmutableListMultimapBuilder<K, V> extends ImmutableMultimap.Builder<K, V> {
        public final ImmutableListMultimap<K, V> build() {
            Collection<Map.Entry<K, Collection<V>>> mapEntries = this.a.entrySet();
            Comparator<? super K> keyComparator = this.b;
            if (keyComparator != null) {
                Ordering ordering = Ordering.a(keyComparator);
                Objects.requireNonNull(ordering);
                EntryFunction keyFunction = EntryFunction.KEY;
                ByFunctionOrdering byKey = new ByFunctionOrdering(keyFunction, ordering);
                // When b holds a key comparator, the entries are replaced by ImmutableList.r,
                // given an ordering built from that comparator with EntryFunction.KEY. Without a
                // comparator, the map's own iteration order is kept.
                mapEntries = ImmutableList.r(byKey, mapEntries);
            }

            Comparator<? super V> comparator = this.c;

            if (mapEntries.isEmpty()) {
                // An empty builder returns the shared EmptyMultimap.r instead of building a new
                // multimap.
                return EmptyMultimap.r;
            }

            ImmutableMap.Builder builder = new ImmutableMap.Builder<>(mapEntries.size());
            int total = 0;

            for (Map.Entry<K, Collection<V>> entry : mapEntries) {
                K key = entry.getKey();
                Collection<V> values = entry.getValue();
                // With no value comparator, each key's values go through ImmutableList.n. With
                // one, they go through ImmutableList.r together with c.
                if (comparator == null) {
                    values = ImmutableList.n(values);
                } else {
                    values = ImmutableList.r(comparator, values);
                }

                // A key whose list is empty is left out of both the map and total.
                if (!values.isEmpty()) {

                    builder.c(key, (Object) values);
                    // total adds up every stored value: keys with 2 and 3 values give a multimap
                    // size of 5.
                    total += values.size();
                }
            }

            return new ImmutableListMultimap<K, V>(
                    builder.a(), total);
        }

        public final ImmutableListMultimapBuilder<K, V> put(K key, V value) {
            // The pair goes to CollectPreconditions.g before the map is touched, so if that call
            // throws, nothing is stored.
            CollectPreconditions.g(key, value);
            Map map = this.a;

            // Creates the key's ArrayList on first use. Later puts append to it, so values keep
            // insertion order and duplicate values are kept.
            Collection collection = (Collection)map.get(key);
            if (collection == null) {
                map.put(key, (collection = new ArrayList()));
            }

            collection.add(value);
            return this;
        }

        public final ImmutableListMultimapBuilder<K, V> putAll(K key, V... varargs) {
            Iterable iterable = Arrays.asList(varargs);
            Map map = this.a;
            Collection values = (Collection)map.get(key);
            Iterator i = iterable.iterator();
            // With an existing list, each value is checked and appended in turn, so a throw
            // partway through leaves the earlier values added.
            if (values != null) {
                while (i.hasNext()) {
                    V value = (V)i.next();
                    CollectPreconditions.g(key, value);
                    values.add(value);
                }
            } else if (i.hasNext()) {
                // With no list yet, values are gathered in a fresh list that goes into the map
                // only after every check passed. A failure therefore adds nothing, and zero
                // varargs leaves no empty list behind.
                ArrayList valueList = new ArrayList();
                while (i.hasNext()) {
                    V value = (V)i.next();
                    CollectPreconditions.g(key, value);
                    valueList.add(value);

                }

                this.a.put(key, valueList);
            }

            return this;
        }
    }

    public ImmutableListMultimap(ImmutableMap<K, ImmutableList<V>> map, int size) {
            super(map, size);
    }

    public static <K, V> ImmutableListMultimapBuilder<K, V> builder() {
        return new ImmutableListMultimapBuilder<>();
    }

    public final ImmutableList<V> get(K key) {
        ImmutableList<V> list = (ImmutableList) this.p.get(key);
        // A key with no stored list yields RegularImmutableList.q instead of null.
        if (list == null) {
            ImmutableList.b itr = ImmutableList.n;
            list = RegularImmutableList.q;
        }

        return list;
    }
}
