/*
 * Presents each source element as subtype E through an unchecked cast, so a wrongly typed element
 * fails only where the result is used as E.
 */
package cdr.collections.iterable;

import cdr.collections.iterator.SubtypeIterator;

import java.util.Iterator;

public class IterableSubtype<T,E extends T> implements Iterable<E> {

    private final Iterable<T> iterable;

    public IterableSubtype(Iterable<T> iterable) {
        this.iterable = iterable;
    }

    /**
     * Gets an iterator
     *
     * @return the iterator
     */
    @Override
    public Iterator<E> iterator() {
        return new SubtypeIterator<T,E>(iterable.iterator());
    }
}
