/*
 * Builds maps from another map or from a list of pairs. It picks the shared empty map for no
 * entries, a single-entry map for one, and an insertion-ordered LinkedHashMap for more.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapsKt extends Closeables {
    public static final Map putPairs(Iterable iterable, Map map) {
        for (Pair pair : (ArrayList<Pair>) iterable) {
            // Later pairs with an equal key overwrite earlier ones, so the map can end up with
            // fewer entries than the list has pairs.
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static final Map copyToMap(Map map) {
        ParameterChecks.checkNotNullParameter(map, "<this>");
        int size = map.size();
        return size != 0 ? size != 1 ? copyToLinkedHashMap(map) : Closeables.toSingletonMap(map) : EmptyMap.INSTANCE;
    }

    public static final Map copyToLinkedHashMap(Map map) {
        ParameterChecks.checkNotNullParameter(map, "<this>");
        return new LinkedHashMap(map);
    }

    /**
     * The iterable must be a Collection so its size can be read, and the one-pair path also reads
     * it as a List.
     */
    public static final Map pairsToMap(Iterable iterable) {
        int size = ((Collection) iterable).size();
        if (size == 0) {
            return EmptyMap.INSTANCE;
        }
        if (size != 1) {
            return putPairs(iterable, new LinkedHashMap(Closeables.mapCapacity(((Collection) iterable).size())));
        }
        Pair pair = (Pair) ((List) iterable).get(0);
        ParameterChecks.checkNotNullParameter(pair, "pair");
        Map singletonMap = Collections.singletonMap(pair.first, pair.second);
        ParameterChecks.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.first, pair.second)");
        return singletonMap;
    }
}
