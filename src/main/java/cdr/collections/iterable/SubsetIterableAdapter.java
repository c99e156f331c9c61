/*
 * Combines filtering and adapting: each iterator keeps the source elements that the selection
 * contains, then passes each kept element through the adapter. The selection therefore tests the
 * original T values, not the adapted E values.
 */
package cdr.collections.iterable;

import cdr.collections.adapter.Adapter;
import cdr.collections.iterator.SubsetIteratorAdapter;
import cdr.collections.selection.Selection;

import java.util.Iterator;

public class SubsetIterableAdapter<T, E> implements Iterable<E> {

    private final Iterable<T> iterable;
    private final Selection<T> selection;
    private final Adapter<T, E> adapter;

    public SubsetIterableAdapter(Iterable<T> iterable, Selection<T> selection, Adapter<T, E> adapter) {
        this.iterable = iterable;
        this.selection = selection;
        this.adapter = adapter;
    }

    /**
     * Gets an iterator
     *
     * @return the iterator
     */
    @Override
    public Iterator<E> iterator() {
        return new SubsetIteratorAdapter<T, E>(this.iterable.iterator(), this.selection, this.adapter);
    }
}
