/*
 * List whose every method forwards to a Collections.unmodifiableList view of the list it is given.
 * Reads pass through, while every mutating call, whether direct or through an iterator or subList,
 * throws UnsupportedOperationException from that view. Because the view is not a copy, changes
 * made to the original list later show through.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyList<E> implements List<E>, RandomAccess {

    public final List<E> delegate;

    public ReadOnlyList(final List<E> list) {
        // Wraps without copying. A null list throws NullPointerException here.
        this.delegate = Collections.unmodifiableList(list);
    }

    /**
     * This method and every other mutator here (add, addAll, clear, remove, removeAll, retainAll
     * and set) reach the unmodifiable view, which throws UnsupportedOperationException.
     */
    @Override
    public final void add(final int n, final E e) {
        this.delegate.add(n, e);
    }

    @Override
    public final boolean add(final E e) {
        return this.delegate.add(e);
    }

    @Override
    public final boolean addAll(final int n, final Collection<? extends E> collection) {
        return this.delegate.addAll(n, collection);
    }

    @Override
    public final boolean addAll(final Collection<? extends E> collection) {
        return this.delegate.addAll(collection);
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @Override
    public final boolean contains(final Object o) {
        return this.delegate.contains(o);
    }

    @Override
    public final boolean containsAll(final Collection<?> collection) {
        return this.delegate.containsAll(collection);
    }

    /**
     * Follows the List contract, so it is equal to any List with the same elements in the same
     * order, and hashCode agrees with that.
     */
    @Override
    public final boolean equals(final Object o) {
        return this.delegate.equals(o);
    }

    @Override
    public final E get(final int n) {
        return this.delegate.get(n);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final int indexOf(final Object o) {
        return this.delegate.indexOf(o);
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final Iterator<E> iterator() {
        // Iterators from the view reject remove, and list iterators also reject set and add.
        return this.delegate.iterator();
    }

    @Override
    public final int lastIndexOf(final Object o) {
        return this.delegate.lastIndexOf(o);
    }

    @Override
    public final ListIterator<E> listIterator() {
        return this.delegate.listIterator();
    }

    @Override
    public final ListIterator<E> listIterator(final int n) {
        return this.delegate.listIterator(n);
    }

    @Override
    public final E remove(final int n) {
        return this.delegate.remove(n);
    }

    @Override
    public final boolean remove(final Object o) {
        return this.delegate.remove(o);
    }

    @Override
    public final boolean removeAll(final Collection<?> collection) {
        return this.delegate.removeAll(collection);
    }

    @Override
    public final boolean retainAll(final Collection<?> collection) {
        return this.delegate.retainAll(collection);
    }

    @Override
    public final E set(final int n, final E e) {
        return this.delegate.set(n, e);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final List<E> subList(final int n, final int n2) {
        // The sublist is also an unmodifiable view backed by the original list.
        return this.delegate.subList(n, n2);
    }

    @Override
    public final Object[] toArray() {
        return this.delegate.toArray();
    }

    /**
     * Follows the Collection.toArray contract: the array passed in is filled if it is large
     * enough, otherwise a new one is allocated.
     */
    @Override
    public final <T> T[] toArray(final T[] array) {
        return this.delegate.toArray(array);
    }
}
