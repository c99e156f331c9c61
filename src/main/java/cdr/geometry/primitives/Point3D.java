/*
 * Adds named accessors for three coordinates, views of the xy, xz and yz coordinate pairs, and
 * 3D-typed overloads for arithmetic and iteration.
 */
package cdr.geometry.primitives;

import java.util.Collections;

/**
 * 3D Point. This is a Point with 3 axes accessed by 'x()', 'y()', and 'z()',
 * corresponding to the axis numbers 0, 1, 2.
 */
public interface Point3D extends Point, Points3D {

    default void setCoordinates(float x, float y, float z) {
        setCoordinate(0, x);
        setCoordinate(1, y);
        setCoordinate(2, z);
    }

    default float x() {
        return getCoordinate(0);
    }

    default float y() {
        return getCoordinate(1);
    }

    default float z() {
        return getCoordinate(2);
    }

    default void setX(float x) {
        setCoordinate(0, x);
    }

    default void setY(float y) {
        setCoordinate(1, y);
    }

    default void setZ(float z) {
        setCoordinate(2, z);
    }

    /**
     * Each pair helper passes axis indices to getPoint2D, so xz yields (x, z).
     */
    default Point2D xy() {
        return getPoint2D(0, 1);
    }

    default Point2D xz() {
        return getPoint2D(0, 2);
    }

    default Point2D yz() {
        return getPoint2D(1, 2);
    }

    /**
     * These overloads narrow the result types for 3D arithmetic.
     */
    Point3D addVector(Vector vector, Point3D result);
    
    Vector3D subtractPoint(Point other, Vector3D result);

    @Override
    default Iterable<Point3D> iterablePoints() {
        return Collections.singleton(this);
    }
}
