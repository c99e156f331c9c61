/*
 * Holds one circle–line crossing: its parameter along the bounded line, and whether the line only
 * touches the circle there.
 */
package cdr.geometry.toolkit.intersect.results;

public class Circle2DBoundedLineIntersection {
	
	private boolean tangent;
	
	private float ua;

	public void setTangent(boolean tangent){
		this.tangent=tangent;
	}
	
	public boolean isTangent(){
		return tangent;
	}
	
	public void setUA(float ua){
		this.ua=ua;
	}
	
	public float getUA(){
		return ua;
	}
}
