/*
 * Iterates, in order, the elements of the child iterators that the adapter makes from each parent
 * element. The current child is kept non-empty: the constructor and next skip parents whose child
 * is empty, so hasNext only has to check the current child.
 */
package cdr.collections.iterator;

import cdr.collections.adapter.Adapter;

import java.util.Iterator;

public class NestedIterator<T, E> implements Iterator<E> {

    private final Adapter<T, Iterator<E>> adapter;
    private final Iterator<? extends T> parentIterator;
    private Iterator<E> childIterator;

    public NestedIterator(Iterator<? extends T> parentIterator, Adapter<T,Iterator<E>> adapter) {
        this.adapter = adapter;
        this.parentIterator = parentIterator;
        nextChildIterator();
    }

    private void nextChildIterator()
    {
        while (parentIterator.hasNext())
        {
            T parent = parentIterator.next();
            childIterator = adapter.adapt(parent);
            if (childIterator.hasNext())
            {
                break;
            } else
            {
                // Cleared so that, when every remaining parent gives an empty child, hasNext
                // reports false.
                childIterator = null;
            }
        }
    }

    @Override
    public boolean hasNext() {
        if (childIterator != null && childIterator.hasNext())
        {
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public E next() {
        if (hasNext())
        {
            E child = childIterator.next();
            // Moves to the next non-empty child as soon as this one runs out, before returning,
            // which keeps the non-empty rule for hasNext.
            if (!childIterator.hasNext())
            {
                nextChildIterator();
            }
            return child;
        } else
        {
            // Returns null when exhausted instead of throwing.
            return null;
        }
    }

}
