/*
 * IteratorAdapter that presents each element of subtype T as supertype E without changing it.
 */
package cdr.collections.iterator;

import cdr.collections.adapter.SupertypeAdapter;

import java.util.Iterator;

public class SupertypeIterator<T extends E,E> extends IteratorAdapter<T, E> {
    public SupertypeIterator(Iterator<T> iterator)
    {
        super(iterator, new SupertypeAdapter<T,E>());
    }
}
