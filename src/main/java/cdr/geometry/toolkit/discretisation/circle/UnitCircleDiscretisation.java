package cdr.geometry.toolkit.discretisation.circle;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayVector2D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Vector2D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Discretisation of the unit circle.
 * 
 *
 */
public class UnitCircleDiscretisation {
	
	// data
	private final int slices;
	/**
	 * Parallel lists: entry i of posX, posY and thetaList all describe slice i, and each holds
	 * exactly slices entries.
	 */
	private final List<Float> posX;
	private final List<Float> posY;
	private final List<Float> thetaList;
	
	/**
	 * Construct a discretisation of the unit circle using the 
	 * given number of slices.
	 * 
	 * @param slices the number of slices 
	 */
	public UnitCircleDiscretisation( int slices ) {
	
		this.slices = slices;
		
		// fill the data for the discretised points
		thetaList = new ArrayList<Float>(slices);
		posX = new ArrayList<Float>(slices);
		posY = new ArrayList<Float>(slices);
		
		UnitCircleSampler sampler = new UnitCircleSampler();
		
		for( int i=0; i<slices; i++ ){

			// Computed in double, then narrowed to float. With 8 slices this gives 0, PI/4, ...
			// 7PI/4, so 2*PI is never stored and index 0 stands for it.
			float theta = (float)(i * 2 * Math.PI / slices);
			
			thetaList.add(theta);
			// Cosine and sine are computed once here, so later lookups are plain list reads.
			posX.add(sampler.getX(theta));
			posY.add(sampler.getY(theta));
		}
	}
	
	/**
	 * Get the unit circle vector to the given angular position.
	 * 
	 * @param theta the angular position
	 * @param result an optional vector. If provided the result is written
	 *     into the given result.
	 * 
	 * @return a reference to a vector from the centre of the unit 
	 * circle, to the circle boundary, at the given angular position. 
	 */
	public Vector2D getUnitCircleVector( float theta, Vector2D result ) {
		// Theta is snapped to the nearest slice, so this returns the stored slice vector, not the
		// exact cos and sin of theta.
		return getUnitCircleVector(getIndex(theta),result);
	}
	
	/**
	 * Get the unit circle vector to the given index.
	 * 
	 * @param index index of the angular position
	 * @param result an optional vector. If provided the result is written
	 *     into the given result.
	 * 
	 * @return a reference to a vector from the centre of the unit 
	 * circle, to the circle boundary, at the given index. 
	 */
	public Vector2D getUnitCircleVector( int index, Vector2D result ) {
		if( result == null ){
			result = new ArrayVector2D();
		}
		result.setComponents(
			getUnitCircleX(index),
			getUnitCircleY(index)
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
	public Point2D getUnitCirclePosition( float theta, Point2D result ) {
		if( result == null ) {
			result = new ArrayPoint2D();
		}
		// Same snapping as the vector lookup: the point is the stored slice position nearest
		// theta.
		result.setCoordinates(
				getUnitCircleX(theta),
				getUnitCircleY(theta)
		);
		return result;
	}
	
	/**
	 * Get an iterator over the angular discretisation positions.
	 * 
	 * @return an iterator over the angular discretisation position.
	 */
	public Iterable<Float> iterableTheta(){
		// Read-only view; callers cannot alter the stored angles through it.
		return Collections.unmodifiableCollection(thetaList);
	}
	
	/**
	 * Get the x component of a vector to the unit circle, from its centre,
	 * at the given index.
	 * 
	 * @param index index of the angular position
	 * 
	 * @return x component of the unit circle vector at the given index.  
	 */
	public float getUnitCircleX( int index ) {
		return posX.get(index);
	}
	
	/**
	 * Get the x component of a vector to the unit circle, from its centre,
	 * at the given angular position.
	 * 
	 * @param theta the angular position
	 * 
	 * @return x component of the unit circle vector at the given angular position.  
	 */
	public float getUnitCircleX( float theta ) {
		return getUnitCircleX(getIndex(theta));
	}
	
	/**
	 * Get the y component of a vector to the unit circle, from its centre,
	 * at the given index.
	 * 
	 * @param index index of the angular position
	 * 
	 * @return y component of the unit circle vector at the given index.  
	 */
	public float getUnitCircleY( int index ) {
		return posY.get(index);
	}
	
	/**
	 * Get the y component of a vector to the unit circle, from its centre,
	 * at the given angular position.
	 * 
	 * @param theta the angular position
	 * 
	 * @return y component of the unit circle vector at the given angular position.  
	 */
	public float getUnitCircleY( float theta ) {
		return getUnitCircleY(getIndex(theta));
	}
	
	/**
	 * Get the angular position at a given index.
	 * 
	 * @return the angular position of the given index, 
	 * in the range <code>[0, 2*PI]</code>.
	 */
	public float getTheta( int index ) {
		return thetaList.get(index);
	}
	
	/**
	 * Get the index corresponding to the given angular position. 
	 * 
	 * @param theta the angular position, in the range <code>[0, 2*PI]</code>.
	 * @return the index corresponding to the given angular position.
	 */
	public int getIndex( float theta ) {
		 // Rounds to the nearest slice. With 16 slices, theta = PI/2 gives 4 and theta = 0.2 gives
		 // round(0.509) = 1. Math.round returns long here, which is narrowed to int.
		 int index = (int)Math.round(slices * theta / (2 * Math.PI));
		 // Wraps results back into [0, slices). With 16 slices, theta = 2*PI gives 16, then 0, and
		 // theta = -PI/2 gives -4, then 12. Each full turn costs one loop pass.
		 while( index < 0 ) {
			 index += slices;
		 }
		 while( index >= slices ) {
			 index -= slices;
		 }
		 return index;
	}
	
	/**
	 * Get the number of slices within the circle discretisation.
	 * 
	 * @return the number of slices  into which the circle
	 * has been discretised. 
	 */
	public int getSlices(){
		return slices;
	}
}
