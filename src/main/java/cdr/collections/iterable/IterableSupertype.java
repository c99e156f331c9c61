/*
 * Presents elements of subtype T as supertype E; since T extends E, every element already fits and
 * nothing is checked or copied.
 */
package cdr.collections.iterable;

import cdr.collections.iterator.SupertypeIterator;

import java.util.Iterator;

public class IterableSupertype<T extends E,E> implements Iterable<E> {
    private final Iterable<T> iterable;

    public IterableSupertype(Iterable<T> iterable) {
        this.iterable = iterable;
    }

    /**
     * Gets an iterator
     *
     * @return the iterator
     */
    @Override
    public Iterator<E> iterator() {
        return new SupertypeIterator<T, E>(iterable.iterator());
    }
}
