package cdr.collections.adapter;

/**
 * SubtypeIterator narrows every element through this adapter; a null element stays null.
 */
public class SubtypeAdapter<T, E extends T> implements Adapter<T, E> {

    /**
     * Adapts an object by casting from supertype to subtype, without runtime type checking
     */
    public SubtypeAdapter() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public E adapt(T object) {
        // Unchecked cast: an object of the wrong type only fails with a ClassCastException where the result is used.
        return (E)object;
    }
}
