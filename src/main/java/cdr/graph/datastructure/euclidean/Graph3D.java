/*
 * Fixes the Euclidean graph to three-dimensional points and segments.
 */
package cdr.graph.datastructure.euclidean;

import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point3D;

public interface Graph3D extends EuclideanGraph<Point3D, LineSegment3D>{

}
