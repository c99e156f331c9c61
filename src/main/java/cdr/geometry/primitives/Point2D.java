/*
 * Adds 2D accessors, with x as coordinate 0 and y as coordinate 1, polar conversions, and lifting
 * to 3D either at a fixed z or onto a plane.
 */
package cdr.geometry.primitives;

import java.util.Collections;

import org.eclipse.jdt.annotation.NonNull;

public interface Point2D extends Point, Points2D {

    @Override
    default Iterable<Point2D> iterablePoints() {
        return Collections.singleton(this);
    }

    default void setCoordinates(float x, float y) {
        setCoordinate(0, x);
        setCoordinate(1, y);
    }

    default float x() {
        return getCoordinate(0);
    }

    default float y() {
        return getCoordinate(1);
    }

    /**
     * @return get the amplitude of a polar projection of this point
     */
    default float r() {
        // Distance from the origin. Example: (3,4) gives 5.
        return (float) Math.sqrt(x() * x() + y() * y());
    }

    /**
     * @return get the angle of a polar projection of this point
     */
    default float theta() {
        // atan2 gives an angle in −π..π measured from the positive x axis. Example: (0,1) gives
        // π/2.
        return (float) Math.atan2(y(), x());
    }

    default void setX(float x) {
        setCoordinate(0, x);
    }

    default void setY (float y) {
        setCoordinate(1, y);
    }

    /**
     * Inverse of r and theta, up to float rounding.
     */
    default void setPolarCoordinates(float r, float theta) {
        setCoordinates((float)(r * Math.cos(theta)), 
                                (float)(r * Math.sin(theta)));
    }

    default Point3D getPoint3D(@NonNull Plane3D plane) {
        // Solves the plane equation for z at this x and y.
        return getPoint3D(plane.calculateZ(x(), y()));
    }

    default Point3D getPoint3D(float z) {
        // Maps x and y to axes 0 and 1, then overwrites z.
        Point3D point3D = getPoint3D(0, 1, 2);
        point3D.setZ(z);
        return point3D;
    }
    
    Point2D addVector(Vector vector, Point2D result);
    
    Vector2D subtractPoint(Point other, Vector2D result);
}
