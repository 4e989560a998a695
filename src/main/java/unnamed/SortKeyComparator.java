/*
 * Orders items by sortKey and breaks ties by hashCode. A null item is passed to checkNotNull under
 * the name l1 or l2.
 */
package unnamed;

import java.util.Comparator;

public final class SortKeyComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        SortableItem first = (SortableItem) o1;
        SortableItem second = (SortableItem) o2;
        ParameterChecks.checkNotNull(first, "l1");
        ParameterChecks.checkNotNull(second, "l2");
        int l = ParameterChecks.compare(first.sortKey, second.sortKey);
        // Items with equal sort keys and equal hash codes still compare as 0, even when they are
        // distinct objects.
        return l == 0 ? ParameterChecks.compare(first.hashCode(), second.hashCode()) : l;
    }
}
