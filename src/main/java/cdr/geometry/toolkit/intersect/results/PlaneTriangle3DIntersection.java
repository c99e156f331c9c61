package cdr.geometry.toolkit.intersect.results;

import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Point3D;

/**
 * Holds one plane-triangle result. Unlike the polygon variant, it stores at most one intersection
 * segment.
 */
public class PlaneTriangle3DIntersection {

	public enum PlaneTriangle3DIntersectionType {
		INTERSECTS,  // the plane and triangle have a finite number of intersection points
		ABOVE, // there are no intersections between the plane and triangle, and the triangle is above the plane (using right hand rule)
		BELOW,   // no intersections, and the triangle is below the plane
		IN_PLANE  // the triangle's vertices are coincident with the plane (there are infinite intersection points)
	}

	// the type of the intersection
	private PlaneTriangle3DIntersectionType intersectionType;

	// the intersection of the two planes (if appropriate)
	private PlanePlane3DIntersection planeIntersections;

	// the intersection segment, if any
	private LineSegment3D intersectionSegment;

	/**
	 * apex, base and apexIsAbove are filled only by callers. reset returns them to null, null and
	 * false.
	 */
	private Point3D apex;

	private LineSegment3D base;

	private boolean apexIsAbove;

	/**
	 * Clears every field so the same instance can be reused for another triangle. intersectionType
	 * stays null until it is set again.
	 */
	public void reset(){
		intersectionType=null;
		planeIntersections=null;
		intersectionSegment=null;
		apex=null;
		base=null;
		apexIsAbove=false;
	}

	public PlaneTriangle3DIntersectionType getIntersectionType() {
		return intersectionType;
	}

	public void setIntersectionType(
			PlaneTriangle3DIntersectionType intersectionType) {
		this.intersectionType = intersectionType;
	}

	public void setPlanesIntersections(
			PlanePlane3DIntersection planeIntersections) {
		this.planeIntersections=planeIntersections;
	}

	public PlanePlane3DIntersection getPlaneIntersections() {
		return planeIntersections;
	}

	public void setIntersectionSegment(LineSegment3D intersectionSegment) {
		this.intersectionSegment=intersectionSegment;
	}

	public LineSegment3D getIntersectionSegment() {
		return intersectionSegment;
	}

	public void setApex(Point3D apex){
		this.apex=apex;
	}

	public Point3D getApex(){
		return apex;
	}

	public void setBase(LineSegment3D base){
		this.base=base;
	}

	public LineSegment3D getBase(){
		return base;
	}

	public void setApexIsAbove(boolean apexIsAbove){
		this.apexIsAbove=apexIsAbove;
	}

	/**
	 * Returns false both after reset and when the apex was reported as not above.
	 */
	public boolean apexIsAbove(){
		return apexIsAbove;
	}
}
