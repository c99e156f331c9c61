package cdr.geometry.toolkit.intersect.results;

/**
 * Stores the results of a 2d polygon intersection
 */
public class PolygonPolygon2DIntersection {
	
	// if the two polygons form two separate areas and don't share any common area, they are separate
	private boolean isSeparate;
	
	// if the two polygon areas intersect, then the polygon a and b intersect 
	private boolean intersects;
	
	// if polygon a is completely contained in b's interior
	private boolean polygonAInB;
	
	// if polygon b is completely contained in a's interior
	private boolean polygonBInA;

	/**
	 * The four flags are independent booleans, all false until set. Nothing here stops
	 * combinations such as separate and intersecting together.
	 */
	public boolean isSeparate() {
		return isSeparate;
	}

	public void setSeparate(boolean isSeparate) {
		this.isSeparate = isSeparate;
	}

	/**
	 * Returns the value given to setIntersects.
	 */
	public boolean intersectingBoundaries() {
		return intersects;
	}

	public void setIntersects(boolean intersects) {
		this.intersects = intersects;
	}

	public boolean polygonAInB() {
		return polygonAInB;
	}

	public void setPolygonAInB(boolean polygonAInB) {
		this.polygonAInB = polygonAInB;
	}

	public boolean polygonBInA() {
		return polygonBInA;
	}

	public void setPolygonBInA(boolean polygonBInA) {
		this.polygonBInA = polygonBInA;
	}
}
