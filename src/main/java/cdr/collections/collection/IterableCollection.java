package cdr.collections.collection;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * A read-only collection view of an iterable. Its size is counted by
 * iterating.
 */
public class IterableCollection<T> extends AbstractCollection<T> {

    private final Iterable<T> iterable;

    public IterableCollection(Iterable<T> iterable) {
        this.iterable = iterable;
    }

    @Override
    public Iterator<T> iterator() {
        return iterable.iterator();
    }

    @Override
    public int size() {
        int size = 0;
        for (Iterator<T> iterator = iterator(); iterator.hasNext(); iterator.next()) {
            size++;
        }
        return size;
    }
}
