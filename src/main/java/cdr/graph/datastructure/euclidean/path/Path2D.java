/*
 * Fixes the Euclidean path to 2D points, segments and polylines.
 */
package cdr.graph.datastructure.euclidean.path;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polyline2D;

public interface Path2D extends EuclideanPath<Point2D, LineSegment2D, Polyline2D>{

}
