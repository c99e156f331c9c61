/*
 * Fixes the generic edge chain to 3D points and 3D line segments.
 */
package cdr.geometry.primitives;

public interface EdgeChain3D extends EdgeChain<Point3D, LineSegment3D> {
	
}
