/*
 * Stores three coordinates and builds the Point3D contract on them. The interface's default
 * methods do the arithmetic. This class supplies the storage, creates a new ArrayPoint3D or
 * ArrayVector3D when a caller passes a null result, and compares points by value.
 */
package cdr.geometry.primitives;

import java.util.Arrays;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A point in xyz space, held in a float array. An axis past the third reads
 * 0.
 */
public class ArrayPoint3D implements Point3D {

    private final float[] coordinates = new float[3];

    public ArrayPoint3D() {
    }

    public ArrayPoint3D(float x, float y, float z) {
        setCoordinates(x, y, z);
    }

    /**
     * Copies the first three coordinates of the point; a missing one is 0.
     */
    public ArrayPoint3D(@NonNull Point point) {
        setPoint(point);
    }

    @Override
    public float getCoordinate(int index) {
        // Only a high index is turned into 0; a negative index still reaches the array and throws
        // ArrayIndexOutOfBoundsException.
        return index < 3 ? coordinates[index] : 0;
    }

    @Override
    public void setCoordinate(int index, float value) {
        // Unlike a read, a write to index 3 or above throws, since the array holds just three
        // values.
        coordinates[index] = value;
    }

    @Override
    public int getDimensions() {
        return 3;
    }

    @Override
    public Point2D getPoint2D(int xAxis, int yAxis) {
        // Any two axes can be picked, so getPoint2D(0, 2) on (1, 2, 3) gives (1, 3), the xz
        // projection.
        return new ArrayPoint2D(getCoordinate(xAxis), getCoordinate(yAxis));
    }

    @Override
    public Point3D getPoint3D(int xAxis, int yAxis, int zAxis) {
        // Axes can be reordered or repeated, so getPoint3D(2, 0, 1) on (1, 2, 3) gives (3, 1, 2).
        return new ArrayPoint3D(getCoordinate(xAxis), getCoordinate(yAxis), getCoordinate(zAxis));
    }

    @Override
    public Point addVector(@NonNull Vector vector, Point result) {
        // A null result gets a new ArrayPoint3D, so the sum is written either into the caller's
        // point or into a fresh one.
        return Point3D.super.addVector(vector, result == null ? new ArrayPoint3D() : result);
    }

    @Override
    public Point3D addVector(@NonNull Vector vector, Point3D result) {
        // Delegates to the Point overload and casts its outcome back to Point3D.
        return (Point3D) addVector(vector, (Point) result);
    }

    @Override
    public Vector subtractPoint(@NonNull Point other, Vector result) {
        return Point3D.super.subtractPoint(other, result == null ? new ArrayVector3D() : result);
    }

    @Override
    public Vector3D subtractPoint(@NonNull Point other, Vector3D result) {
        return (Vector3D) subtractPoint(other, (Vector) result);
    }

    /**
     * @return true for any point with the same coordinate values
     */
    @Override
    public boolean equals(Object object) {
        // The dimensions must match, so (3, 4, 0) never equals the 2D point (3, 4).
        if (!(object instanceof Point) || ((Point) object).getDimensions() != getDimensions()) {
            return false;
        }
        for (int i = 0; i < getDimensions(); i++) {
            // Primitive float comparison treats 0 and -0 as equal and never treats NaN as equal to
            // itself.
            if (coordinates[i] != ((Point) object).getCoordinate(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the shared hash that maps 0 and -0 alike, so points that compare equal also hash
        // equal.
        return ArrayVector.hashCode(coordinates);
    }

    @Override
    public String toString() {
        return Arrays.toString(coordinates);
    }
}
