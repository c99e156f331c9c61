package cdr.geometry.toolkit.intersect.results;

import cdr.geometry.primitives.LineSegment3D;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlanePolygon3DIntersection {

	public enum PlanePolygon3DIntersectionType {
		INTERSECTS,  // the plane and polygon have a finite number of intersection points
		ABOVE, // there are no intersections between the plane and polygon, and the polygon is above the plane (using right hand rule)
		BELOW,   // no intersections, and the polygon is below the plane
		IN_PLANE  // the polygon's vertices are coincident with the plane (there are infinite intersection points)
	}

	// the type of the intersection
	private PlanePolygon3DIntersectionType intersectionType;

	// the intersection of the two planes (if appropriate)
	private PlanePlane3DIntersection planeIntersections;

	// the intersection segment(s), if any
	private List<LineSegment3D> intersectionSegments;

	/**
	 * Clears the list in place instead of dropping it, so a read-only view taken earlier from
	 * getIntersectionSegments shows as empty afterwards.
	 */
	public void reset(){
		intersectionType=null;
		planeIntersections=null;
		if (intersectionSegments!=null){
			intersectionSegments.clear();
		}
	}

	public PlanePolygon3DIntersectionType getIntersectionType() {
		return intersectionType;
	}

	public void setIntersectionType(PlanePolygon3DIntersectionType intersectionType) {
		this.intersectionType = intersectionType;
	}

	public void setPlanesIntersections(PlanePlane3DIntersection planeIntersections) {
		this.planeIntersections=planeIntersections;
	}

	public PlanePlane3DIntersection getPlaneIntersections() {
		return planeIntersections;
	}

	/**
	 * Segments keep insertion order, and duplicates are kept.
	 */
	public void addIntersectionSegment(LineSegment3D intersectionSegment) {
		// creates the collection if needed
		if (intersectionSegments==null){
			intersectionSegments=new ArrayList<>();
		}
		intersectionSegments.add(intersectionSegment);
		
	}

	/**
	 * Returns a view, not a copy, so later additions and resets show through it. Before the first
	 * add, an immutable empty list is returned instead, and it never reflects later additions.
	 */
	public List<LineSegment3D> getIntersectionSegments() {
		if (intersectionSegments==null){
			return Collections.emptyList();
		}else {
			return Collections.unmodifiableList(intersectionSegments);
		}
	}
}
