package cdr.collections.adapter;

/**
 * One-way conversion, applied per element by the iterator and iterable wrappers.
 */
public interface Adapter<T, E> {

    /**
     * Adapts an object of type T to an object of type E
     *
     * @param object the object to be adapted
     * @return the object, as an object of type E
     */
    public E adapt(T object);

}
