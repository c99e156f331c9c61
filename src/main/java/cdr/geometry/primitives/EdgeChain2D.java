/*
 * Fixes the generic edge chain to 2D points and 2D line segments.
 */
package cdr.geometry.primitives;

public interface EdgeChain2D extends EdgeChain<Point2D, LineSegment2D> {
	
}
