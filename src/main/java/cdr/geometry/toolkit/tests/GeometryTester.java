package cdr.geometry.toolkit.tests;

import cdr.geometry.primitives.Line2D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon2DWithHoles;
import cdr.geometry.primitives.Polygon3DWithHoles;
import cdr.geometry.primitives.Triangle2D;
import cdr.geometry.primitives.Vector2D;
import cdr.geometry.primitives.Vector3D;

/** utility class for performing common tests to determine the geometric 
 * relationship between points, line segments, triangles, polygons etc
 */
public class GeometryTester {
	
    // FIXME should this be instance or static
	public static float insidePlaneThreshold = 0.001f;
	
	// tolerance for isCollinear(..), and scratch vectors re-used between calls
	private float epsilon = 0;
	/**
	 * Scratch vectors are overwritten on every call to isCollinear and aboveBelowTest, so one
	 * instance must not be shared between threads.
	 */
	private Vector2D vA2D;
	private Vector2D vB2D;
	private Vector3D vA3D;
	
	/** constructor */
	public GeometryTester() {
	}
	
	/** set the epsilon value to use when detecting if points are collinear 
	 * NOTE - only used in isCollinear(..) for now, not elsewhere in the 
	 * class
	 * @param eps the tolerance to use
	 */
	public void setEpsilon(float eps) {
		epsilon = eps;
	}
	
	/** determine the relationship of a given 2D point to a 2D triangle
	 * points on the edges of the triangle are classed as "in"
	 * @param point point to test 
	 * @param triangle triangle to test
	 * @return true if point is in the triangle, false if not
	 */
	public boolean pointInTriangle(Point2D point, Triangle2D triangle) {
		
		// Stays null until an edge gives LEFT or RIGHT. If every edge is STRAIGHT it is still null
		// at the end, and the method returns true.
		LeftRightState state = null;
		
		// NOTE - we need to _ignore_ edges that are STRAIGHT but must return 
		// false if we detect one side is LEFT and the other is RIGHT. Equally 
		// if all three are "STRAIGHT" (meaning point is collinear with each 
		// edge, i.e. matches all vertices) then the point is in
		for(LineSegment2D edge : triangle.iterableEdges()) {
			LeftRightState s = leftRightTest(edge, point);
			// we can ignore straight cases - they wont count as changing the 
			// overall state. 
			if(s!=LeftRightState.STRAIGHT) {
				// The first decisive edge sets the side that all other edges must match, so
				// triangles wound either way work.
				if(state==null) {
					state = s;
				} else if(state!=s) {
					// state has changed from previous, so we cannot be in
					return false;
				}
			}
		}
		// no edge disagreed, so the point is inside or on an edge
		return true;
	}

	/**
	 * @param point the point to test
	 * @param polygon the polygon to test against
	 * @return true if the given point is inside the polygon
	 */
	public boolean pointInPolygon(Point2D point, Polygon2DWithHoles polygon) {
		
		// Holes are only checked once the point is inside the outer contour. Any one hole
		// containing the point makes the result false.
		if(pointInPolygon(point, polygon.getOuterContour())) {
			// point now needs to be outside of any holes
			for(Polygon2D inner : polygon.iterableInnerContours()) {
				if(pointInPolygon(point, inner)) {
					return false;
				}
			}
			return true;
		} 
		return false;
	}
	
	/** test if point is in the given polygon (with holes)
	 * Projects the point and polygon into the 2D axes of the polygon's plane
	 * @param point point to test 
	 * @param polygon polygon to test 
	 * @return true if point is in the polygon
	 */
	public boolean pointInPolygon(Point3D point, Polygon3DWithHoles polygon) {
		
		Plane3D	plane = polygon.getPlane3D();
		
		// Points farther from the plane than insidePlaneThreshold are rejected before any 2D
		// projection is done.
		if(pointInPlane(point, plane)) {
			Point2D point2D = point.getPoint2D(plane.xAxis(), plane.yAxis());
			Polygon2DWithHoles poly2DH = polygon.getPolygon2DWithHoles(
					plane.xAxis(), plane.yAxis());
			return pointInPolygon(point2D, poly2DH);
		} 
		return false;
	}
	
	/** test if point is in plane
	 * @param point point to test 
	 * @param plane the plane to test against
	 * @return true if point is in
	 */
	public boolean pointInPlane(Point3D point, Plane3D plane) {
		// The boundary is inclusive. insidePlaneThreshold is static, so changing it affects every
		// instance.
		if(plane.getDistance(point) <= insidePlaneThreshold) {
			return true;
		} 
		return false;
	}
	
	/** test if ALL the points are in the given polygon
	 * @param points the set of points to test
	 * @param polygon the polygon to test against 
	 * @return true if all points are in the polygon. If any one is outside it
	 * will return false. If points has a zero length, will return true. 
	 */
	public boolean pointsInPolygon(Iterable<Point2D> points, Polygon2D polygon) {
		for(Point2D point : points) {
			if(!pointInPolygon(point, polygon)) {
				return false;
			}
		}
		return true;
	}
	
	/** determine if a given point is contained in the given polygon, using 
	 * ray casting
	 * @param point the point to test 
	 * @param polygon the polygon to test against 
	 * @return true if point is in
	 */
	public boolean pointInPolygon(Point2D point, Polygon2D polygon) {
		return pointInPolygon(point, polygon.iterableEdges());
	}
	
	/** determine if a given point is contained in the given list of line
	 * segments, using ray casting
	 * @param point the point to test 
	 * @param lineSegments lineSegments describing the enclosed polygon to 
	 * test against 
	 * @return true if point is determined to be inside the polygon
	 */
	public boolean pointInPolygon(Point2D point, 
			Iterable<LineSegment2D> lineSegments) {
		boolean odd = false;
		for(LineSegment2D lineSegment : lineSegments) {
			Point2D p1 = lineSegment.getStartPoint();
			Point2D p2 = lineSegment.getEndPoint();
    		// Casts a ray towards +x. The half-open y range (min excluded, max included) makes a
    		// vertex shared by two edges count only once. Horizontal edges are skipped, which also
    		// keeps the division below from dividing by zero.
    		if ( point.y() > (Math.min(p1.y(), p2.y())) 
    				&& point.y() <= (Math.max(p1.y(), p2.y()))
    				&& point.x() <= (Math.max(p1.x(), p2.x()))
    				&& p1.y() != p2.y()  ) { 
    			// This is the x where the edge crosses the point's y. For example, edge
    			// (0,0)-(2,4) and point (0.5,2) give xinters = 2*2/4+0 = 1, and 0.5 <= 1 toggles
    			// odd.
    			float xinters = 
    					(point.y()-p1.y())*(p2.x()-p1.x())
    							/(p2.y()-p1.y())+p1.x(); 
    			// For a vertical edge xinters equals p1.x, and point.x <= max x has already been
    			// checked.
    			if (p1.x() == p2.x() 
    					|| point.x() <= xinters) {
    				odd = !odd; 
    			}
    		} 
        }
		return odd;
	}
	
	/** determine the relationship of a given 2D point to a line segment
	 * @param lineSegment line segment to test 
	 * @param point point to test 
	 * @return value indicating the position of the point
	 */
	public LeftRightState leftRightTest(LineSegment2D lineSegment, 
			Point2D point) {
		return leftRightTest(lineSegment.getStartPoint(), 
				lineSegment.getEndPoint(), point);
	}
	
	/** test if a point is to the left or right of a line
	 * @param lineStart the start point of the line
	 * @param lineEnd the end point of the line
	 * @param point the point to test 
	 * @return the state indicating if the point is left, right or on the line
	 */
	public LeftRightState leftRightTest(Point2D lineStart, Point2D lineEnd, 
			Point2D point) {
		// This is the z of the 2D cross product (end-start) x (point-start). For start (0,0), end
		// (1,0) and point (0,1): 1*1 - 0*0 = 1, which is LEFT.
		float result = 
				(lineEnd.x() - lineStart.x()) * (point.y() - lineStart.y()) -
				(point.x() -  lineStart.x()) * (lineEnd.y() - lineStart.y());
		return leftRightTest(result);
	}
	
	/** determine the relationship of a given 2D point to a line 
	 * @param line line to test 
	 * @param point point to test 
	 * @return value indicating the position of the point
	 */
	public LeftRightState leftRightTest(Line2D line, Point2D point) {
		return leftRightTest(line.getPointOnLine(), line.getDirection(), point);
	}
	
	/** determine the relationship of a given 2D point to a line 
	 * @param lineP0 a point on the line
	 * @param lineDir the direction vector of the line
	 * @param point the point to determine relationship for
	 * @return value indicating the relationship of the point
	 */
	public LeftRightState leftRightTest(Point2D lineP0, Vector2D lineDir, Point2D point) {
		float result = lineDir.dx() * (point.y() - lineP0.y()) -
				(point.x() - lineP0.x()) * lineDir.dy();
		return leftRightTest(result);
	}
	
	/** helper method, implements the generic test used by all public ones
	 * @param result the cross product value to classify
	 * @return LEFT if positive, RIGHT if negative, STRAIGHT otherwise
	 */
	private LeftRightState leftRightTest(float result) {
		// Only an exact zero counts as STRAIGHT. No tolerance is applied, so tiny float errors
		// give LEFT or RIGHT.
		if(result > 0) {
			return LeftRightState.LEFT;
		} else if(result < 0) {
			return LeftRightState.RIGHT;
		} else {
			return LeftRightState.STRAIGHT;
		}
	}
	
	/** determine if these points are collinear
	 * @param pointA point A
	 * @param pointB point B
	 * @param pointC point C
	 * @return true if collinear, false if not
	 */
	protected boolean isCollinear(Point2D pointA, Point2D pointB, 
			Point2D pointC) {
		// create vectors A to C and A to B
		vA2D = pointC.subtractPoint(pointA, vA2D);
		// The scratch vectors are overwritten here. With the default epsilon of 0, only an exact
		// unit dot product passes.
		vB2D = pointB.subtractPoint(pointA, vB2D);
		// normalise, dotproduct and compare its size to 1.0f, within epsilon tol.
		vA2D.normalise();
		vB2D.normalise();
		float dp = vA2D.dotProduct(vB2D);
		// Using |dp| means B and C count as collinear both on the same side of A and on opposite
		// sides.
		if(Math.abs(Math.abs(dp)-1.0f)<=epsilon) {
			return true;
		}
		return false;
	}

	/** return which side of the plane the given point is on
	 * @param plane the plane 
	 * @param point the point to test 
	 * @return the state of the point (ABOVE, IN_PLANE, or BELOW)
	 */
	public AboveBelowState aboveBelowTest(Plane3D plane, Point3D point) {
		vA3D = point.subtractPoint(plane.pointInPlane(), vA3D);
		// The sign of the offset along the normal gives the side. Only an exact zero gives
		// IN_PLANE, because insidePlaneThreshold is not used here.
		float dp = vA3D.dotProduct(plane.unitNormal());
		if(dp > 0) {
			return AboveBelowState.ABOVE;
		} else if(dp < 0) {
			return AboveBelowState.BELOW;
		} else {
			return AboveBelowState.IN_PLANE;
		}
	}
	
}
