package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A vector in xyz space, held in a float array.
 */
public class ArrayVector3D extends ArrayVector implements Vector3D {

    public ArrayVector3D() {
        super(3);
    }

    public ArrayVector3D(float dx, float dy, float dz) {
        this();
        setComponents(dx, dy, dz);
    }

    /**
     * Copies the first three components of the vector; a missing one is 0.
     */
    public ArrayVector3D(@NonNull Vector vector) {
        this();
        setVector(vector);
    }

    @Override
    public Vector2D getVector2D(int xAxis, int yAxis) {
        return new ArrayVector2D(getComponent(xAxis), getComponent(yAxis));
    }

    @Override
    public Vector3D crossProduct(@NonNull Vector3D vector, Vector3D result) {
        if (result == null) {
            result = new ArrayVector3D();
        }
        result.setComponents(dy() * vector.dz() - dz() * vector.dy(),
                dz() * vector.dx() - dx() * vector.dz(),
                dx() * vector.dy() - dy() * vector.dx());
        return result;
    }
}
