package cdr.geometry.primitives;

import java.util.Arrays;

import org.eclipse.jdt.annotation.NonNull;

/**
 * An N-dimensional vector, held in a float array. A component past its
 * dimensions reads 0.
 */
public class ArrayVector implements Vector {

    private final float[] components;

    protected ArrayVector(int dimensions) {
        components = new float[dimensions];
    }

    /**
     * Copies the vector, with its dimensions.
     */
    public ArrayVector(@NonNull Vector vector) {
        this(vector.getDimensions());
        setVector(vector);
    }

    @Override
    public float getComponent(int index) {
        return index < components.length ? components[index] : 0;
    }

    @Override
    public void setComponent(int index, float value) {
        components[index] = value;
    }

    @Override
    public int getDimensions() {
        return components.length;
    }

    /**
     * @return true for any vector with the same component values
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Vector) || ((Vector) object).getDimensions() != getDimensions()) {
            return false;
        }
        for (int i = 0; i < getDimensions(); i++) {
            if (components[i] != ((Vector) object).getComponent(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return hashCode(components);
    }

    @Override
    public String toString() {
        return Arrays.toString(components);
    }

    /**
     * @return a hash of the values that is the same for 0 and -0, which compare equal
     */
    static int hashCode(float[] values) {
        int hash = 1;
        for (float value : values) {
            hash = 31 * hash + Float.hashCode(value + 0f);
        }
        return hash;
    }
}
