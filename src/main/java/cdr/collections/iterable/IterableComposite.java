/*
 * Flattens nested iterables and iterators to any depth. Each iterator() call builds a new
 * CompositeIterator over a fresh iterator of the top-level source.
 */
package cdr.collections.iterable;

import cdr.collections.iterator.CompositeIterator;

import java.util.Iterator;

public class IterableComposite<T> implements Iterable<T> {
    private final Iterable<?> iterable;

    public IterableComposite(Iterable<?> iterable) {
        this.iterable = iterable;
    }

    /**
     * Gets an iterator
     *
     * @return the iterator
     */
    @Override
    public Iterator<T> iterator() {
        return new CompositeIterator<T>(iterable.iterator());
    }
}
