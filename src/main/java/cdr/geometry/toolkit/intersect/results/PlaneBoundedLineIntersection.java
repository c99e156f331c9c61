/*
 * Records a plane–line test: the parallel and in-plane flags, plus the parameter t along the
 * bounded line where it meets the plane.
 */
package cdr.geometry.toolkit.intersect.results;

public class PlaneBoundedLineIntersection {

	private boolean parallel;
	
	private boolean inPlane;
	
	private float t;
	
	public void setInPlane(boolean inPlane){
		this.inPlane=inPlane;
	}
	
	public boolean isInPlane(){
		return inPlane;
	}
	
	public void setParallel(boolean parallel){
		this.parallel=parallel;
	}
	
	public boolean isParallel(){
		return parallel;
	}
	
	public void setT(float t){
		this.t=t;
	}
	
	public float getT(){
		return t;
	}
}
