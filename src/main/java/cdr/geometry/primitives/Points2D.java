/*
 * Narrows the point iterable to 2D points for 2D geometries.
 */
package cdr.geometry.primitives;

public interface Points2D extends Points {
    @Override
    Iterable<Point2D> iterablePoints();
}
