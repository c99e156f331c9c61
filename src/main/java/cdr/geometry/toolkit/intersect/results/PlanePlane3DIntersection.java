/*
 * Holds the outcome of intersecting two planes: the parallel and coincident flags, and the line
 * where non-parallel planes meet.
 */
package cdr.geometry.toolkit.intersect.results;

import cdr.geometry.primitives.Line3D;

public class PlanePlane3DIntersection {

	// false if intersecting planes
	private boolean parallel;
	
	// if true: parallel == true
	private boolean coincident;
	
	/**
	 * Stored by reference as given, and null unless a setter supplied it.
	 */
	private Line3D intersectionLine;

	public boolean isParallel() {
		return parallel;
	}

	public void setParallel(boolean parallel) {
		this.parallel = parallel;
	}

	public boolean isCoincident() {
		return coincident;
	}

	public void setCoincident(boolean coincident) {
		this.coincident = coincident;
	}

	public Line3D getIntersectionLine() {
		return intersectionLine;
	}

	public void setIntersectionLine(Line3D intersectionLine) {
		this.intersectionLine = intersectionLine;
	}
}
