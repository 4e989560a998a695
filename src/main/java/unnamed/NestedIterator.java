/*
 * Flattens a GroupedCollection by walking each value collection of its map in turn. innerIterator
 * starts empty, so the first next call pulls in the first group.
 */
package unnamed;

public final class NestedIterator extends AbstractIterator<Object> {
    public AbstractIterator outerIterator;
    public AbstractIterator innerIterator;

    public NestedIterator(GroupedCollection flatten) {
        this.outerIterator = flatten.map.values().iteratorOf();
        this.innerIterator = EmptyIteratorHolder.INSTANCE.iterator;
    }

    @Override
    public boolean hasNext() {
        return innerIterator.hasNext() || outerIterator.hasNext();
    }

    @Override
    public Object next() {
        // A group is entered only after the current one is spent.
        if (!innerIterator.hasNext()) {
            innerIterator = ((ImmutableCollectionBase) outerIterator.next()).iteratorOf();
        }
        return innerIterator.next();
    }
}
