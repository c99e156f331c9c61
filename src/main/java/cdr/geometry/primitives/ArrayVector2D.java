package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A vector in the xy plane, held in a float array.
 */
public class ArrayVector2D extends ArrayVector implements Vector2D {

    public ArrayVector2D() {
        super(2);
    }

    public ArrayVector2D(float dx, float dy) {
        this();
        setComponents(dx, dy);
    }

    /**
     * Copies the first two components of the vector; a missing one is 0.
     */
    public ArrayVector2D(@NonNull Vector vector) {
        this();
        setVector(vector);
    }
}
