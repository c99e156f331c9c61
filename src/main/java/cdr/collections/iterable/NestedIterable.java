/*
 * Flattens one level of nesting: the adapter turns each source element into an iterator, whose
 * elements come out in source order. Each iterator() call starts a new pass.
 */
package cdr.collections.iterable;

import cdr.collections.adapter.Adapter;
import cdr.collections.iterator.NestedIterator;

import java.util.Iterator;

public class NestedIterable<T,E> implements Iterable<E> {

    private final Iterable<T> iterable;
    private final Adapter<T, Iterator<E>> adapter;

    public NestedIterable(Iterable<T> iterable, Adapter<T,Iterator<E>> adapter) {
        this.iterable = iterable;
        this.adapter = adapter;
    }

    /**
     * Gets the iterator
     *
     * @return the iterator
     */
    @Override
    public Iterator<E> iterator() {
        return new NestedIterator<T,E>(iterable.iterator(), adapter);
    }
}
