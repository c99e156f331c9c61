/*
 * Fixes the Euclidean path to 3D points, segments and polylines.
 */
package cdr.graph.datastructure.euclidean.path;

import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polyline3D;

public interface Path3D extends EuclideanPath<Point3D, LineSegment3D, Polyline3D>{

}
