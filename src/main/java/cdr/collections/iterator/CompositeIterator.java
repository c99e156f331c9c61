/*
 * Depth-first flattening iterator. A stack of iterators starts with the given one, and any element
 * that is itself an Iterator or Iterable is pushed and expanded in place. The next leaf value is
 * always fetched ahead, so hasNext only reads a flag and next returns the stored value before
 * looking ahead again.
 */
package cdr.collections.iterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompositeIterator<T> implements Iterator<T> {
    private final List<Iterator<?>> iterators;
    private T current;
    private boolean hasCurrent;

    public CompositeIterator(Iterator<?> iterator) {
        iterators = new ArrayList<>();
        iterators.add(iterator);
        // Looks ahead now so that hasNext is already correct before the first next.
        updateCurrent();
    }

    @SuppressWarnings("unchecked")
    private void updateCurrent() {
        // Pops exhausted iterators off the top. For example, source [1, [2, 3], 4] yields 1,
        // pushes the inner list's iterator, yields 2 and 3, pops it, then yields 4.
        while (!iterators.isEmpty() ) {
            Iterator<?> iterator = iterators.get(iterators.size() - 1);

            if (!iterator.hasNext()) {
                iterators.remove(iterators.size() - 1);
                continue;
            }

            Object next = iterator.next();
            Iterator<?> nextIterator = null;
            if (next instanceof Iterator) {
                nextIterator = (Iterator<?>) next;
            } else if (next instanceof Iterable) {
                nextIterator = ((Iterable<?>) next).iterator();
            } else {
                // Any value that is not an Iterator or Iterable counts as a leaf, including null.
                current = (T) next;
                hasCurrent = true;
                break;
            }

            if (nextIterator != null) {
                iterators.add(nextIterator);
            }
        }
    }

    @Override
    public boolean hasNext() {
        if (hasCurrent) {
            return true;
        }
        return false;
    }

    @Override
    public T next() {
        if (!hasCurrent) {
            // Returns null when exhausted instead of throwing NoSuchElementException.
            return null;
        }

        T next = current;
        current = null;
        hasCurrent = false;
        updateCurrent();
        return next;
    }
}
