/*
 * Yields only the source elements that the selection's contains test accepts, in source order. The
 * test runs lazily, and each iterator() call filters afresh.
 */
package cdr.collections.iterable;

import cdr.collections.iterator.SubsetIterator;
import cdr.collections.selection.Selection;

import java.util.Iterator;

public class SubsetIterable<T> implements Iterable<T> {

    private final Iterable<T> iterable;
    private final Selection<T> selection;

    public SubsetIterable(Iterable<T> iterable, Selection<T> selection) {
        this.iterable = iterable;
        this.selection = selection;
    }

    /**
     * Returns an iterator over elements of type {@code T}.
     *
     * @return an Iterator.
     */
    @Override
    public Iterator<T> iterator() {
        return new SubsetIterator<T>(iterable.iterator(), selection);
    }

}
