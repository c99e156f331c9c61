package cdr.collections.adapter;

/**
 * Every T is already an E, so the result is the same reference with a wider static type.
 */
public class SupertypeAdapter<T extends E, E> implements Adapter<T, E> {

    /**
     * Adapts an object by casting from subtype to supertype, without runtime type checking
     */
    public SupertypeAdapter() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public E adapt(T object) {
        // This shouldn't be a problem, since T extends E
        return (E)object;
    }

}
