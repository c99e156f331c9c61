/*
 * Passes each element of the wrapped iterator through the adapter, lazily, one element per call to
 * next. hasNext and remove go straight to the wrapped iterator.
 */
package cdr.collections.iterator;

import cdr.collections.adapter.Adapter;

import java.util.Iterator;

public class IteratorAdapter<T, E> implements Iterator<E> {

    private final Iterator<? extends T> iterator;
    private final Adapter<T, E> adapter;

    public IteratorAdapter(Iterator<? extends T> iterator, Adapter<T, E> adapter) {
        this.iterator = iterator;
        this.adapter = adapter;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public E next() {
        T next = iterator.next();
        // A null element comes back as null without calling the adapter.
        if (next == null) {
            return null;
        }
        return adapter.adapt(next);
    }

    @Override
    public void remove() {
        iterator.remove();
    }

}
