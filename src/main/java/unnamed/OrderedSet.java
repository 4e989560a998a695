/*
 * Persistent set that keeps insertion order. Each element maps in a HashTrieMap to ElementLinks
 * holding its previous and next element. Marker.INSTANCE stands for no neighbour, and head and
 * tail name the first and last element. withElement and withoutElement return a new OrderedSet
 * with the affected links rewritten, or this same set when nothing changes. Iteration starts at
 * head and follows the links.
 */
package unnamed;

import java.util.Iterator;

public final class OrderedSet<E> extends AbstractSetBase<E> implements MutableSetView<E> {
    public static final Empty2 EMPTY_HOLDER = new Empty2();

    public final Object head;
    public final Object tail;
    public final HashTrieMap<E, ElementLinks> hashMap;

    public static final class Empty2 {
    }

    /**
     * Empty set: head and tail are both Marker.INSTANCE and the map is empty.
     */
    public static final OrderedSet EMPTY = new OrderedSet<>(Marker.INSTANCE, Marker.INSTANCE, HashTrieMap.EMPTY);

    @Override
    @SuppressWarnings("unchecked")
    public final MutableSetView<E> withElement(E value) {
        // An element already present keeps its old position and the same set is returned.
        if (hashMap.containsKey((Object)value)) {
            return this;
        }
        if (isEmpty()) {
            // The first element becomes both head and tail, with links from the no-argument
            // ElementLinks constructor.
            return new OrderedSet<>(value, value, hashMap.put(value, new ElementLinks()));
        } else {
            // Appending sets the old tail's next to value, and value's links get the old tail as
            // previous and Marker as next; adding c to a,b gives b(prev a, next c) and c(prev b,
            // next none).
            Object oldTail = tail;
            Object tailLinks = hashMap.get(oldTail);
            ParameterChecks.checkNotNull(tailLinks);
            ElementLinks oldTailLinks = (ElementLinks) tailLinks;
            return new OrderedSet<>(head, value, hashMap
                    .put((E) oldTail, new ElementLinks(oldTailLinks.prev, value))
                    .put(value, new ElementLinks(oldTail, Marker.INSTANCE)));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final MutableSetView<E> withoutElement(E value) {
        // Removing an absent element returns this set.
        ElementLinks links = hashMap.get(value);
        if (links == null) {
            return this;
        }
        HashTrieMap<E, ElementLinks> newHashMap = hashMap;
        // drop the element from the hash trie, keeping the map when nothing changed
        MapNode<E, ElementLinks> node = newHashMap.node;
        MapNode<E, ElementLinks> newNode = node.remove(value == null ? 0 : value.hashCode(), value, 0);
        // An unchanged root node means the trie removal changed nothing, and a null node means the
        // last entry is gone.
        if (newHashMap.node != newNode) {
            if (newNode == null) {
                newHashMap = HashTrieMap.EMPTY;
            } else {
                newHashMap = new HashTrieMap<>(newNode, newHashMap.size - 1);
            }
        }
        Marker marker = Marker.INSTANCE;
        // The removed element is spliced out: its previous element takes its next, and its next
        // element takes its previous; removing b from a,b,c leaves a(next c) and c(prev a).
        if (links.prev != marker) {
            Object o = newHashMap.get(links.prev);
            ParameterChecks.checkNotNull(o);
            ElementLinks prevItemLinks = (ElementLinks) o;
            newHashMap = newHashMap.put((E) links.prev, new ElementLinks(prevItemLinks.prev, links.next));
        }
        if (links.next != marker) {
            Object o = newHashMap.get(links.next);
            ParameterChecks.checkNotNull(o);
            ElementLinks nextItemLinks = (ElementLinks) o;
            newHashMap = newHashMap.put((E) links.next, new ElementLinks(links.prev, nextItemLinks.next));
        }
        // If the removed element was head or tail, its neighbour takes that role; removing the
        // only element sets both to Marker.
        Object newHead = links.prev == marker ? links.next : this.head;
        Object newTail = links.next == marker ? links.prev : tail;
        return new OrderedSet<>(newHead, newTail, newHashMap);
    }

    @Override
    public final boolean contains(Object value) {
        return hashMap.containsKey(value);
    }

    @Override
    public final int getSize() {
        return hashMap.size;
    }

    @Override
    public final Iterator<E> iterator() {
        return new OrderedSetIterator<>(head, hashMap);
    }

    public OrderedSet(Object head, Object tail, HashTrieMap<E, ElementLinks> hashMap) {
        super();
        ParameterChecks.checkParameterIsNotNull(hashMap, "hashMap");

        this.head = head;
        this.tail = tail;
        this.hashMap = hashMap;
    }
}
