/*
 * Filters the source through the selection first, then adapts each kept element, by wrapping a
 * SubsetIterator in IteratorAdapter.
 */
package cdr.collections.iterator;

import cdr.collections.adapter.Adapter;
import cdr.collections.selection.Selection;

import java.util.Iterator;

public class SubsetIteratorAdapter<T, E> extends IteratorAdapter<T, E> {
    public SubsetIteratorAdapter(Iterator<T> it, Selection<T> selection, Adapter<T, E> adapter) {
        super(new SubsetIterator<T>(it, selection), adapter);
    }
}
