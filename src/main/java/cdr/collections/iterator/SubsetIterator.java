/*
 * Filtering iterator that yields only the elements the selection contains, looking ahead by one
 * element. The buffered element is kept in current, where null means nothing is buffered, so
 * hasNext and next both fetch only when it is empty.
 */
package cdr.collections.iterator;

import cdr.collections.selection.Selection;

import java.util.Iterator;

public class SubsetIterator<T> implements Iterator<T> {

    private final Iterator<T> it;
    private final Selection<T> selection;
    private T current;

    public SubsetIterator(Iterator<T> it, Selection<T> selection) {
        this.it = it;
        this.selection = selection;
    }

    protected void updateCurrent() {
        while (it.hasNext()) {
            T candidate = it.next();
            // Elements that the selection rejects are consumed and skipped.
            if (selection.contains(candidate)) {
                current = candidate;
                break;
            }
        }
    }

    @Override
    public boolean hasNext() {
        if (current == null)
        {
            updateCurrent();
        }
        if (current != null) {
            return true;
        }
        return false;
    }

    @Override
    public T next() {

        if (current == null)
        {
            updateCurrent();
        }

        // When nothing matches, this returns null instead of throwing. Clearing current makes the
        // following call look ahead again.
        T next = current;
        current = null;
        return next;
    }
}
