/*
 * Narrows the point iterable to 3D points for 3D geometries.
 */
package cdr.geometry.primitives;

public interface Points3D extends Points {
    @Override
    Iterable<Point3D> iterablePoints();
}
