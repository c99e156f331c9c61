/*
 * Identity adapter that returns the given Float itself, unchanged.
 */
package cdr.collections.adapter;

public class SimpleFloatAdapter implements Adapter<Float, Float> {

    public SimpleFloatAdapter() {
    }

    @Override
    public Float adapt(Float object) {
        return object;
    }
}
