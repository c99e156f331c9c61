package cdr.geometry.toolkit.hull;

import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polygon2D;

/**
 * A ConvexHull calculates a convex hull that encloses all the given points.
 * The points within the polygon are not included.
 */
public interface ConvexHull {

	/**
	 * GiftWrap iterates the points many times, so the Iterable must allow re-iteration.
	 */
	Polygon2D findConvexHull(Iterable<Point2D> points);
	
}
