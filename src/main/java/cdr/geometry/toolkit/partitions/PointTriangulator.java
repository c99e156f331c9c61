/*
 * Declares how a collection of 2D points is triangulated into 2D triangles gathered in a result
 * collection.
 */
package cdr.geometry.toolkit.partitions;

import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Triangle2D;

import java.util.Collection;

public interface PointTriangulator {
    Collection<Triangle2D> triangulate(Collection<Point2D> points, Collection<Triangle2D> result);
}
