/*
 * Wraps an iterable so its iterators yield the adapter's result for each source element, computed
 * lazily as next is called. Each iterator() call starts a fresh pass over the source, and nothing
 * is copied or precomputed.
 */
package cdr.collections.iterable;

import cdr.collections.adapter.Adapter;
import cdr.collections.iterator.IteratorAdapter;

import java.util.Iterator;

public class IterableAdapter<T,E> implements Iterable<E> {
    private final Iterable<T> iterable;
    private final Adapter<T,E> adapter;

    public IterableAdapter(Iterable<T> iterable, Adapter<T, E> adapter) {
        this.iterable = iterable;
        this.adapter = adapter;
    }

    /**
     * Gets an iterator
     *
     * @return the iterator
     */
    @Override
    public Iterator<E> iterator() {
        return new IteratorAdapter<T,E>(iterable.iterator(), adapter);
    }
}
