package cdr.geometry.toolkit.discretisation.circle;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayVector2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Vector2D;

/**
 * Simple class for sampling points on the unit circle. 
 * 
 *
 */
public class UnitCircleSampler {

	/**
	 * Get a vector to the unit circle from its centre at the given
	 * angular position.
	 * 
	 * @param theta the angular position
	 * @param result an optional vector. If provided the result is written
	 *     into the given result.
	 * 
	 * @return a reference to a vector from the centre of the unit 
	 * circle to the circle boundary at the given angular position. 
	 */
	public Vector2D getVector( float theta, Vector2D result ) {
		if( result == null ){
			result = new ArrayVector2D();
		}
		result.setComponents(
			getX(theta),
			getY(theta)
		);
		return result;
	}
	
	/**
	 * Get the position on the unit circle to the given angular position.
	 * 
	 * @param theta the angular position
	 * @param result an optional point. If provided the result is written
	 *     into the given result.
	 * 
	 * @return a reference to a point on the unit circle boundary at the 
	 * given angular position. 
	 */
	public Point2D getPoint( float theta, Point2D result ) {
		if( result == null ){
			result = new ArrayPoint2D();
		}
		result.setCoordinates(
			getX(theta),
			getY(theta)
		);
		return result;
	}
	
	/**
	 * Get the y component of a vector to the unit circle, from its centre,
	 * at the given angular position
	 * 
	 * @param theta the angular position
	 * 
	 * @return y component of the unit circle vector at the given angular position.  
	 */
	public float getY( float theta ) {
		// Theta is in radians from the positive x axis, increasing anticlockwise. The result is
		// computed in double and narrowed to float.
		return (float)Math.sin(theta);
	}
	
	/**
	 * Get the x component of a vector to the unit circle, from its centre,
	 * at the given angular position.
	 * 
	 * @param theta the angular position
	 * 
	 * @return x component of the unit circle vector at the given angular position.  
	 */
	public float getX( float theta ) {
		// Float rounding means exact zeros are not reached: cos((float)(PI/2)) is about -4.4e-8,
		// not 0.
		return (float)Math.cos(theta);
	}
}
