/*
 * Fixes the Euclidean graph to two-dimensional points and segments.
 */
package cdr.graph.datastructure.euclidean;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;

public interface Graph2D extends EuclideanGraph<Point2D, LineSegment2D>{

}
