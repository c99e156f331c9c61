/*
 * IteratorAdapter that casts each element down to E, unchecked, so a wrongly typed element fails
 * only where it is used.
 */
package cdr.collections.iterator;

import cdr.collections.adapter.SubtypeAdapter;

import java.util.Iterator;

public class SubtypeIterator<T,E extends T> extends IteratorAdapter<T, E> {

    public SubtypeIterator(Iterator<T> iterator)
    {
        super(iterator, new SubtypeAdapter<T,E>());
    }
}
