/*
 * Base for iterators whose remove always throws UnsupportedOperationException; subclasses supply
 * hasNext and next.
 */
package cdr.collections.iterator;

import java.util.Iterator;

public abstract class UnmodifiableIterator<T> implements Iterator<T> {
    @Override
    public void remove() {
        throw new UnsupportedOperationException("This is an unmodifiable iterator");
    }
}
