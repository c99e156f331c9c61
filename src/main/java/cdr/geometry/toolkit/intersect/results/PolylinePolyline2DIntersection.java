/*
 * Collects the segment-pair intersections found between two polylines. reset() binds the pair and
 * drops earlier results, so call it before adding new ones; the list then grows in insertion
 * order.
 */
package cdr.geometry.toolkit.intersect.results;

import cdr.geometry.primitives.Polyline2D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PolylinePolyline2DIntersection {

	// the polylines being intersected
	private Polyline2D polylineA;
	private Polyline2D polylineB;
	
	// the intersection information for each intersecting line pair
	private final List<BoundedLinesIntersection> intersections;

	public PolylinePolyline2DIntersection(){
		intersections=new ArrayList<BoundedLinesIntersection>();
	}
	
	public Polyline2D getPolylineA() {
		return polylineA;
	}

	public Polyline2D getPolylineB() {
		return polylineB;
	}

	public void reset(Polyline2D polylineA, Polyline2D polylineB) {
		intersections.clear();
		this.polylineA=polylineA;
		this.polylineB=polylineB;
	}

	public void addIntersection(BoundedLinesIntersection intersection){
		intersections.add(intersection);
	}

	/**
	 * Returns the list of intersections
	 */
	public List<BoundedLinesIntersection> getIntersections(){
		// Callers get a read-only view backed by the live list, so a later reset() or
		// addIntersection() shows through it.
		return Collections.unmodifiableList(intersections);
	}
}
