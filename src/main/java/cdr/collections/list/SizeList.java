package cdr.collections.list;

import java.util.AbstractList;

/**
 * A list that counts what is added to it and keeps none of it: for callers
 * that need only the size of a result.
 */
public class SizeList<T> extends AbstractList<T> {

    private int size = 0;

    @Override
    public boolean add(T t) {
        size++;
        return true;
    }

    @Override
    public T get(int index) {
        throw new UnsupportedOperationException("A SizeList keeps no elements");
    }

    @Override
    public int size() {
        return size;
    }
}
