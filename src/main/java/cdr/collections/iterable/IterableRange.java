/*
 * Iterates the integers from begin to end inclusive, backed by a computed list view, so no values
 * are stored.
 */
package cdr.collections.iterable;

import java.util.AbstractList;
import java.util.Iterator;

public class IterableRange implements Iterable<Integer> {

    private Iterable<Integer> iterable;

    public IterableRange(final int begin, final int end)
    {
        // Equal begin and end are allowed and give a single value; an end below begin is rejected.
        if (end < begin)
        {
            throw new IllegalArgumentException();
        }
        iterable = new AbstractList<Integer>()
        {
    
            @Override
            public Integer get(int index)
            {
                return begin + index;
            }
    
            @Override
            public int size()
            {
                // The count is inclusive; for example, begin 3 and end 5 give 3 values: 3, 4 and
                // 5.
                return end - begin + 1;
            }
        };
    }
    
    /**
     * Returns an iterator over the integers from begin to end, inclusive.
     *
     * @return an Iterator.
     */
    @Override
    public Iterator<Integer> iterator()
    {
        return iterable.iterator();
    }
}
