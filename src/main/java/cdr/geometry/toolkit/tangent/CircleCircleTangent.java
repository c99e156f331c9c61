/*
 * Read access to one tangent segment between two circles, with its endpoints and angles.
 */
package cdr.geometry.toolkit.tangent;

import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Point2D;

public interface CircleCircleTangent {

	Point2D getStartTangent();

	Point2D getEndTangent();

	float getStartAngle();

	float getEndAngle();

	LineSegment2D getTangent();

}
