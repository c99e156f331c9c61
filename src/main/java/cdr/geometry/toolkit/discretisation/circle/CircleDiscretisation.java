package cdr.geometry.toolkit.discretisation.circle;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayVector2D;
import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Vector2D;

/**
 * A class to handle discretisation operations on a circle.
 * 
 *
 */
public class CircleDiscretisation {

	// data
	private final UnitCircleDiscretisation unitCircle;
	/**
	 * Kept for the instance's lifetime so sampling positions allocates no sampler per call.
	 */
	private final CircleSampler circleSampler;
	/**
	 * Scratch unit vector overwritten by every getPosition call, so concurrent calls on one
	 * instance overwrite each other's value.
	 */
	private final Vector2D temp;
	
	/**
	 * Construct the circle discretisation by discretising a unit circle
	 * into a given number of slices.
	 * 
	 * @param slices the number of slices
	 */
	public CircleDiscretisation( int slices ) {
		unitCircle = new UnitCircleDiscretisation(slices);
		circleSampler = new CircleSampler();
		temp = new ArrayVector2D();
	}
	
	/**
	 * Get the polygon representation of the circle. 
	 * 
	 * @param circle the circle.
	 * 
	 * @return the circle as a polygon.
	 */
	public Polygon2D getPolygon( Circle2D circle ) {
		// Vertices follow slice order from theta 0 anticlockwise, one per slice; with 4 slices
		// they sit at angles 0, PI/2, PI and 3PI/2.
		Polygon2D polygon = new Polygon2D();
		Point2D pointer = new ArrayPoint2D();
		for(int i=0; i<getSlices(); i++) {
			getPosition(circle, i, pointer);
			polygon.appendVertex(pointer);
		}
		return polygon;
	}
	
	/**
	 * Get the position of a given angular position, discretised around
	 * the circle. 
	 * 
	 * @param circle the reference circle
	 * @param theta the angular position to discretise
	 * @param result an optional point. If provided the result is written
	 *     into the given result.
	 *     
	 * @return a point on the circle boundary at angular position theta
	 *     discretised about the circle. 
	 */
	public Point2D getPosition( Circle2D circle, float theta, Point2D result ) {
		// Theta is snapped to the nearest slice, not sampled exactly. An int argument selects the
		// index overload instead, so a whole-number angle must be passed as a float.
		return getPosition(circle, getIndex(theta), result);
	}
	
	/**
	 * Get the position of a given angular position, discretised around
	 * the circle. 
	 * 
	 * @param circle the reference circle
	 * @param index index of the angular position
	 * @param result an optional point. If provided the result is written
	 *     into the given result.
	 *     
	 * @return a point on the circle boundary at angular position theta 
	 *     discretised about the circle. 
	 */
	public Point2D getPosition( Circle2D circle, int index, Point2D result ) {
		return getPosition(circle.center(),circle.radius(), index, result);
	}
	
	/**
	 * Get the position of a given angular position, on a circle with the given
	 * centre and radius, discretised around.  
	 * 
	 * @param centre centre of the circle
	 * @param radius radius of the circle
	 * @param theta the angular position to discretise
	 * @param result an optional point. If provided the result is written
	 *     into the given result.
	 *     
	 * @return a point on the circle boundary at angular position theta
	 *     discretised about the circle. 
	 */
	public Point2D getPosition( Point2D centre, float radius, float theta, Point2D result ) {
		return getPosition(centre, radius, getIndex(theta), result);
	}
	
	/**
	 * Get the position of a given angular position, on a circle with the given
	 * centre and radius, discretised around.  
	 * 
	 * @param centre centre of the circle
	 * @param radius radius of the circle
	 * @param index index of the angular position
	 * @param result an optional point. If provided the result is written
	 *     into the given result.
	 *     
	 * @return a point on the circle boundary at angular position theta
	 *     discretised about the circle. 
	 */
	public Point2D getPosition( Point2D centre, float radius, int index, Point2D result ) {
		// Index must lie in [0, getSlices()); the stored lists throw IndexOutOfBoundsException
		// otherwise.
		return circleSampler.getPosition(centre, radius, unitCircle.getUnitCircleVector(index, temp), result);
	}
	
	/**
	 * Get the number of slices within the circle discretisation.
	 * 
	 * @return the number of slices  into which the circle
	 * has been discretised. 
	 */
	public int getSlices() {
		return unitCircle.getSlices();
	}
	
	/**
	 * Get the angular position at a given index.
	 * 
	 * @return the angular position of the given index, 
	 * in the range <code>[0, 2*PI]</code>.
	 */
	public float getTheta( int index ) {
		// Stored angles run from 0 up to, but never including, 2*PI.
		return unitCircle.getTheta(index);
	}
	
	/**
	 * Get the index corresponding to the given angular position. 
	 * 
	 * @param theta the angular position, in the range <code>[0, 2*PI]</code>.
	 * @return the index corresponding to the given angular position.
	 */
	public int getIndex( float theta ) {
		return unitCircle.getIndex(theta);
	}
}
