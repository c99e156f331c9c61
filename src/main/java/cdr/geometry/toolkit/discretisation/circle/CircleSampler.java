package cdr.geometry.toolkit.discretisation.circle;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Vector2D;

/**
 * Tool for sampling points on the boundary of a circle
 * with the given centre and radius.
 * 
 *
 */
public class CircleSampler {

	private UnitCircleSampler sampler = new UnitCircleSampler();
	
	/**
	 * Construct.
	 */
	public CircleSampler() {
		
	}
	
	/**
	 * Get a point on the boundary of the given circle at the given
	 * angular position.
	 * 
	 * @param centre the centre of the circle
	 * @param radius the radius of the circle
	 * @param theta angular position
	 * @param result an optional point. If provided the result is written
	 *     into the given result.
	 * @return a point on the boundary of the given circle at the given
	 *     angular position.
	 */
	public Point2D getPosition( Point2D centre, float radius, float theta, Point2D result ){
		// A new unit vector is allocated on every call because null is passed.
		return getPosition(centre, radius, sampler.getVector(theta, null), result);
	}
	
	/**
	 * Get a point on the boundary of the given circle given a unit vector 
	 * from the origin to the circle boundary.
	 * 
	 * @param centre the centre of the circle
	 * @param radius the radius of the circle
	 * @param unitCircleVector angular position
	 * @param result an optional point. If provided the result is written
	 *     into the given result.
	 * @return a point on the boundary of the given circle at the given
	 *     angular position.
	 */
	public Point2D getPosition( Point2D centre, float radius, Vector2D unitCircleVector, Point2D result ){
		// Result is centre + radius * vector; centre (1, 2), radius 3 and vector (0, 1) give (1,
		// 5). The vector is not normalised here, so a non-unit vector scales the radius.
		if( result == null ){
			result = new ArrayPoint2D();
		}
		result.setCoordinates(
			centre.x() + unitCircleVector.dx() * radius, 
			centre.y() + unitCircleVector.dy() * radius
		);
		return result;
	}
	
}
