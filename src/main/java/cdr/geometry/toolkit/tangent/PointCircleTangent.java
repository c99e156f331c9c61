package cdr.geometry.toolkit.tangent;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;

/**
 * Provide the point and line segment of a tangent to a circle from a point.
 * 
 */
public interface PointCircleTangent {

	/**
	 * 
	 * @return Point on the circle where the tangent meets
	 */
	Point2D getTangentPoint();

	/**
	 * At the tangent point. 
	 * @return Angle of the tangent point around the circle centre.
	 */
	float getTangentAngle();

	/** Return a line segment representing the tangent.
	 * It starts at the point and ends at the tangent
	 * @return The tangent line segment.
	 */
	LineSegment2D getTangent();

}
