/*
 * Stores two coordinates and builds the Point2D contract on them. The interface's default methods
 * do the arithmetic. This class supplies the storage, creates a new ArrayPoint2D or ArrayVector2D
 * when a caller passes a null result, and compares points by value.
 */
package cdr.geometry.primitives;

import java.util.Arrays;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A point in the xy plane, held in a float array. An axis past the second
 * reads 0.
 */
public class ArrayPoint2D implements Point2D {

    private final float[] coordinates = new float[2];

    public ArrayPoint2D() {
    }

    public ArrayPoint2D(float x, float y) {
        setCoordinates(x, y);
    }

    /**
     * Copies the first two coordinates of the point; a missing one is 0.
     */
    public ArrayPoint2D(@NonNull Point point) {
        setPoint(point);
    }

    @Override
    public float getCoordinate(int index) {
        // Only a high index is turned into 0; a negative index still reaches the array and throws
        // ArrayIndexOutOfBoundsException.
        return index < 2 ? coordinates[index] : 0;
    }

    @Override
    public void setCoordinate(int index, float value) {
        // Unlike a read, a write to index 2 or above throws, since the array holds just two
        // values.
        coordinates[index] = value;
    }

    @Override
    public int getDimensions() {
        return 2;
    }

    @Override
    public Point2D getPoint2D(int xAxis, int yAxis) {
        // An axis of 2 or above reads 0, so getPoint2D(0, 2) on (3, 4) gives (3, 0).
        return new ArrayPoint2D(getCoordinate(xAxis), getCoordinate(yAxis));
    }

    @Override
    public Point3D getPoint3D(int xAxis, int yAxis, int zAxis) {
        // For example, getPoint3D(0, 1, 2) on (3, 4) gives (3, 4, 0).
        return new ArrayPoint3D(getCoordinate(xAxis), getCoordinate(yAxis), getCoordinate(zAxis));
    }

    @Override
    public Point addVector(@NonNull Vector vector, Point result) {
        // A null result gets a new ArrayPoint2D, so the sum is written either into the caller's
        // point or into a fresh one.
        return Point2D.super.addVector(vector, result == null ? new ArrayPoint2D() : result);
    }

    @Override
    public Point2D addVector(@NonNull Vector vector, Point2D result) {
        // Delegates to the Point overload and casts its outcome back to Point2D.
        return (Point2D) addVector(vector, (Point) result);
    }

    @Override
    public Vector subtractPoint(@NonNull Point other, Vector result) {
        return Point2D.super.subtractPoint(other, result == null ? new ArrayVector2D() : result);
    }

    @Override
    public Vector2D subtractPoint(@NonNull Point other, Vector2D result) {
        return (Vector2D) subtractPoint(other, (Vector) result);
    }

    /**
     * @return true for any point with the same coordinate values
     */
    @Override
    public boolean equals(Object object) {
        // The dimensions must match, so (3, 4) never equals the 3D point (3, 4, 0).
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
