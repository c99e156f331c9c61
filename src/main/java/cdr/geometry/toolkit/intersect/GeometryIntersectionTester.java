package cdr.geometry.toolkit.intersect;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector;
import cdr.geometry.primitives.ArrayVector2D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.BoundedLine;
import cdr.geometry.primitives.Circle2D;
import cdr.geometry.primitives.Line2D;
import cdr.geometry.primitives.Line3D;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.Polyline2D;
import cdr.geometry.primitives.Triangle3D;
import cdr.geometry.primitives.Vector;
import cdr.geometry.primitives.Vector2D;
import cdr.geometry.primitives.Vector3D;
import cdr.geometry.toolkit.intersect.results.BoundedLinesIntersection;
import cdr.geometry.toolkit.intersect.results.Circle2DBoundedLineIntersections;
import cdr.geometry.toolkit.intersect.results.PlaneBoundedLineIntersection;
import cdr.geometry.toolkit.intersect.results.PlanePlane3DIntersection;
import cdr.geometry.toolkit.intersect.results.PlanePolygon3DIntersection;
import cdr.geometry.toolkit.intersect.results.PlanePolygon3DIntersection.PlanePolygon3DIntersectionType;
import cdr.geometry.toolkit.intersect.results.PlaneTriangle3DIntersection;
import cdr.geometry.toolkit.intersect.results.PlaneTriangle3DIntersection.PlaneTriangle3DIntersectionType;
import cdr.geometry.toolkit.intersect.results.PolygonBoundedLine2DIntersection;
import cdr.geometry.toolkit.intersect.results.PolygonPolygon2DIntersection;
import cdr.geometry.toolkit.intersect.results.PolylinePolyline2DIntersection;
import cdr.geometry.toolkit.tests.AboveBelowState;
import cdr.geometry.toolkit.tests.GeometryTester;
import cdr.geometry.toolkit.tests.LeftRightState;

import java.util.ArrayList;
import java.util.List;

public class GeometryIntersectionTester {
	private static final float dThreshold = (float) 1e-8;
	private GeometryTester gt;
	/**
	 * Scratch objects shared by several methods and overwritten on each call, so one instance must
	 * not run these methods concurrently.
	 */
	private Vector3D vectorA;
	private Point3D pointA;

	/**
	 * These are absolute thresholds, used only by intersect2D.
	 */
	private float parallelThreshold = 0.0001f;
	private float coincidentalThreshold = 0.0001f;
	
	public BoundedLinesIntersection intersect(BoundedLine lineA, BoundedLine lineB, BoundedLinesIntersection result) {
		if (result == null) result = new BoundedLinesIntersection();
		result.setLineA(lineA);
		result.setLineB(lineB);

		
		Vector u = lineA.getDirection(null);
		Vector v = lineB.getDirection(null);
		Vector w = lineA.getPointOnLine(null).subtractPoint(lineB.getPointOnLine(null), null);
		
	    float a = u.dotProduct(u);         // always >= 0
	    float b = u.dotProduct(v);
	    float c = v.dotProduct(v);         // always >= 0
	    float d = u.dotProduct(w);
	    float e = v.dotProduct(w);
	    // D equals |u|²|v|²sin²θ, so the parallel test depends on the lengths of the directions as
	    // well as the angle between them.
	    float D = a*c - b*b;        // always >= 0
	    
	    // compute the line parameters of the two closest points
	    if (D < dThreshold) {          // the lines are almost parallel
	    	result.setParallel(true);
	    	
	    	Vector uNorm = new ArrayVector(u); uNorm.normalise();
	    	Vector wNorm = new ArrayVector(w); wNorm.normalise();
	    	// Parallel lines coincide when the offset w between their base points runs along u,
	    	// that is, when the absolute cosine of the angle is 1.
	    	boolean coincident = Math.abs(1f - Math.abs(uNorm.dotProduct(wNorm))) < dThreshold;
	    	
	    	result.setCoincident(coincident);
	    	// In the parallel case 0 is reported for both parameters.
	    	result.setUA(0f);
	    	result.setUB(0f);
	    }
	    else {
	    	result.setParallel(false);
	    	result.setCoincident(false);
	    	
	        // sc and tc are the parameters of the closest points on lineA and lineB, where w +
	        // sc·u - tc·v is perpendicular to both u and v.
	        float sc = (b*e - c*d) / D;
	        float tc = (a*e - b*d) / D;
	        
	        result.setUA(sc);
	    	result.setUB(tc);	        
	    }
		
		return result;
	}
	
	public BoundedLinesIntersection intersect2D(BoundedLine lineA, BoundedLine lineB, BoundedLinesIntersection result) {
		if (result == null) result = new BoundedLinesIntersection();
		result.setLineA(lineA);
		result.setLineB(lineB);
		
		// Ray-Ray intersection (2D)
		
		Point2D lineAPoint = (Point2D) lineA.getPointOnLine(new ArrayPoint2D());
		// The casts require both lines to return 2D points and directions.
		Vector2D lineADir = (Vector2D) lineA.getDirection(new ArrayVector2D());
		
		Point2D lineBPoint = (Point2D) lineB.getPointOnLine(new ArrayPoint2D());
		Vector2D lineBDir = (Vector2D) lineB.getDirection(new ArrayVector2D());
		
		// d is the 2D cross product of the directions, and ua and ub are the parameters of the
		// crossing along lineA and lineB. Example: A from (0,0) along (1,0) and B from (1,-1)
		// along (0,1) give d 1, nA 1, nB 1, so both reach (1,0).
		float d = lineBDir.dy() * lineADir.dx() - lineBDir.dx() * lineADir.dy();
		float nA = lineBDir.dx() * (lineAPoint.y() - lineBPoint.y()) - lineBDir.dy() * (lineAPoint.x() - lineBPoint.x());
		float nB = lineADir.dx() * (lineAPoint.y() - lineBPoint.y()) - lineADir.dy() * (lineAPoint.x() - lineBPoint.x());
	    
		// lines are parallel if d == 0
		// lines are coincident if nA == 0 && nB == 0
		
		if (Math.abs(d) < parallelThreshold) {
			// In this branch UA and UB are not written, so a reused result keeps its earlier
			// values.
			result.setParallel(true);
			if (Math.abs(nA) < coincidentalThreshold && 
				Math.abs(nB) < coincidentalThreshold) {
				result.setCoincident(true);
			}
			else result.setCoincident(false);
	    }
		else {
			result.setParallel(false);
			result.setCoincident(false);
			
			float ua = nA / d;
		    float ub = nB / d;
		    
		    result.setUA(ua);
		    result.setUB(ub);
		}
		
		return result;
	}

	public PlaneBoundedLineIntersection intersect(Plane3D plane, BoundedLine boundedLine, PlaneBoundedLineIntersection result) {

		if (result == null) result = new PlaneBoundedLineIntersection();
		
		// n is a unit vector normal to the plane
		// p0 is a point in the plane
		// l is a vector along the line
		// l0 is a point on the line
		//
		// intersection parameter t is given by:
		//
		// (p0-l0).n / l.n
		//
		// if l.n == 0, line and plane are parallel
		// if also (p0-l0).n == 0, the line lies in the plane.
		
		Vector3D n = plane.unitNormal();
		Point3D p0 = plane.pointInPlane();
		
		// Avoid instantiating Vector3D objects:
		if (vectorA == null) vectorA = new ArrayVector3D();
		
		Point l0 = boundedLine.getPointOnLine(null);
		Vector l = boundedLine.getDirection(null);
		
		float numerator, denominator;
		
		// numerator
		p0.subtractPoint(l0, vectorA);
		numerator = vectorA.dotProduct(n);
		
		// denominator
		denominator = l.dotProduct(n);
		
		// lines are parallel if l.n == 0
		if (denominator == 0.0f) {
			// The zero tests here are exact, with no threshold, unlike the line-line tests.
			result.setParallel(true);
			
			// line lies in the plane if (p0-l0).n == 0
			if (numerator == 0.0f) {
				result.setInPlane(true);
			}
			else result.setInPlane(false);
		}
		else {
			result.setParallel(false);
			result.setInPlane(false);
		}
		
		// This also runs in the parallel case: float division gives plus or minus infinity, or NaN
		// when the line lies in the plane, and never throws.
		result.setT(numerator / denominator);
		
		return result;
	}
	
	/**
	 * Test for and analyse intersection between 3D polygon and 3D plane.
	 */
	public PlanePolygon3DIntersection intersect(Plane3D plane, Polygon3D polygon, PlanePolygon3DIntersection result) {
		if (result == null) result = new PlanePolygon3DIntersection();
		else result.reset();
		
		GeometryTester gt = new GeometryTester();
		
		// Check relationships between vertices and plane
		PlanePolygon3DIntersectionType intersectionType = null;
		AboveBelowState previous = null;
		// The loop stops at the first vertex whose state differs from the one before it. A vertex
		// in the plane next to one above or below already counts as INTERSECTS, unlike the
		// triangle test.
		for (Point3D point : polygon.iterablePoints()) {
			AboveBelowState current = gt.aboveBelowTest(plane, point);
			if (previous != null)
				if (current != previous) {
					intersectionType = PlanePolygon3DIntersectionType.INTERSECTS;
					break;
				}
			previous = current;
		}
		
		// Stop now if polygon is entirely above, below or in the plane
		if (previous == null) throw new IllegalArgumentException();
		if (intersectionType == null) {
			switch (previous) {
				case ABOVE:		result.setIntersectionType(PlanePolygon3DIntersectionType.ABOVE); break;
				case BELOW:		result.setIntersectionType(PlanePolygon3DIntersectionType.BELOW); break;
				case IN_PLANE:	result.setIntersectionType(PlanePolygon3DIntersectionType.IN_PLANE); break;
				default:		break;
			}
			return result;
		}
		
		// Get plane of polygon.
		Plane3D polygonPlane = polygon.getPlane3D();
		
		// Calculate intersection of the two planes
		PlanePlane3DIntersection planesIntersection = intersect(plane, polygonPlane, null);
		
		// Check that planes intersect.
		result.setPlanesIntersections(planesIntersection);

		if (planesIntersection.isParallel()) {
			if (planesIntersection.isCoincident()) {
				result.setIntersectionType(PlanePolygon3DIntersectionType.IN_PLANE);
				return result;
			}
			else throw new RuntimeException("A problem occured in the Plane-Polygon intersection test.");
		}
		else result.setIntersectionType(intersectionType);
		
		// Line of intersection
		// We will find intersection with polygon using Line 2D-BoundedLine2D intersection
		
		Line3D intersectionLine = planesIntersection.getIntersectionLine();
		
		// The polygon and the line are projected onto the same two axes, so crossing parameters on
		// the 2D line map back onto the 3D line.
		int xAxis = polygonPlane.xAxis();
		int yAxis = polygonPlane.yAxis();
		Polygon2D polygon2D = polygon.getPolygon2D(xAxis, yAxis);
		
		Line2D intersectionLine2D = intersectionLine.getLine2D(xAxis, yAxis);
		
		PolygonBoundedLine2DIntersection polygonLineIntersection = intersect(polygon2D, intersectionLine2D, null);
		if (polygonLineIntersection.intersects()) {
			List<Float> intersections = polygonLineIntersection.getIntersectionList();
			
			// the crossings come sorted along the line: the polygon lies between the first and second, third and fourth, ...
			for (int i = 0; i < intersections.size() - 1; i += 2) {
				LineSegment3D intersectionSegment = new LineSegment3D(
					intersectionLine.project(intersections.get(i).floatValue(), null),
					intersectionLine.project(intersections.get(i + 1).floatValue(), null));
				
				result.addIntersectionSegment(intersectionSegment);
			}
		}
		
		return result;
	}
	
	/**
	 * Determine and analyse intersection between a 3D Triangle and a 3D plane.
	 */
	public PlaneTriangle3DIntersection intersect(Plane3D plane, Triangle3D triangle, PlaneTriangle3DIntersection result) {
		if (result == null) result = new PlaneTriangle3DIntersection();
		else result.reset();
				
		GeometryTester gt = new GeometryTester();

		// Check relationships between vertices and plane
		int above = 0;
		int below = 0;
		int inPlane = 0;
		
		// Save states for later use.
		List<AboveBelowState> states = new ArrayList<AboveBelowState>(3);

		for (Point3D point : triangle.iterablePoints()) {
			AboveBelowState current = gt.aboveBelowTest(plane, point);
			
			states.add(current);
			
			switch (current) {
				case ABOVE:		above++; break;
				case BELOW:		below++; break;
				case IN_PLANE:	inPlane++; break;
				default:		break;
			}
		}
		
		// Triangle is entirely below plane
		if (below == 3) {
			result.setIntersectionType(PlaneTriangle3DIntersectionType.BELOW);
			return result;
		}
		// Triangle is entirely above plane
		if (above == 3) {
			result.setIntersectionType(PlaneTriangle3DIntersectionType.ABOVE);
			return result;
		}
		// Triangle is entirely inside plane (there are three vertices, so this can only be if the
		// triangle is in the plane).
		if (inPlane == 3) {
			result.setIntersectionType(PlaneTriangle3DIntersectionType.IN_PLANE);
			return result;
		}
		
		// Triangles that only touch the plane count as below or above it.
		if (below + inPlane == 3) {
			result.setIntersectionType(PlaneTriangle3DIntersectionType.BELOW);
			return result;
		}
		if (above + inPlane == 3) {
			result.setIntersectionType(PlaneTriangle3DIntersectionType.ABOVE);
			return result;
		}

		// In-plane vertices join the upper side here, so exactly one vertex is alone on its side.
		// Example: ABOVE, IN_PLANE, BELOW gives above 2, so the apex is the BELOW vertex.
		above = above + inPlane;

		// The apex is above the plane if it is the only vertex on the upper side
		result.setApexIsAbove(above == 1);
		
		// Get plane of triangle.
		Plane3D trianglePlane = triangle.getPlane3D();
		
		// Calculate intersection of the two planes
		PlanePlane3DIntersection planesIntersection = intersect(plane, trianglePlane, null);
		
		// Check that planes intersect.
		result.setPlanesIntersections(planesIntersection);

		if (planesIntersection.isParallel()) {
			if (planesIntersection.isCoincident()) {
				// Triangle entirely lies in plane
				result.setIntersectionType(PlaneTriangle3DIntersectionType.IN_PLANE);
				return result;
			}
			else throw new RuntimeException("A problem occured in the Plane-Triangle intersection test.");
		}
		else result.setIntersectionType(PlaneTriangle3DIntersectionType.INTERSECTS);
		
		// Find apex and base of triangle intersection
		// The apex is the vertex that is on it's own on either the above or below side of the plane.
		int apex = -1;
		for (int i = 0; i < 3; i++) {
			boolean isApex = false;
			
			// Any state other than BELOW counts as the upper side, matching the merge above, so
			// exactly one index matches and apex never stays -1.
			if (states.get(i) == AboveBelowState.BELOW) {
				if (!result.apexIsAbove()) isApex = true;
			}
			else {
				if (result.apexIsAbove()) isApex = true;
			}
			
			if (isApex) apex = i;
		}		
		
		Point3D apexPoint = triangle.getVertex(apex);				
		result.setApex(apexPoint);
		
		// Base is the segment between the other two vertices
		Point3D base0 = null;
		Point3D base1 = null;

		// The base ends follow the cyclic order A, B, C starting after the apex.
		switch (apex) {
			case 0:		base0 = triangle.pointB(); base1 = triangle.pointC(); break;
			case 1:		base0 = triangle.pointC(); base1 = triangle.pointA(); break;
			case 2:		base0 = triangle.pointA(); base1 = triangle.pointB(); break;
			default:	break;
		}
		
		LineSegment3D baseSegment = new LineSegment3D(base0, base1);
		result.setBase(baseSegment);
		
		// Calculate the segment of intersection:
		
		// Find 2D versions of the lines (line of intersection, triangle edge, triangle apex)
		int xAxis = trianglePlane.xAxis();
		int yAxis = trianglePlane.yAxis();
		
		Line3D intersectionLine = planesIntersection.getIntersectionLine();
		
		Line2D intersectionLine2D = intersectionLine.getLine2D(xAxis, yAxis);
		Point2D apex2D = apexPoint.getPoint2D(xAxis, yAxis);
		LineSegment2D baseSegment2D = baseSegment.getLineSegment2D(xAxis, yAxis);
		
		Line2D triangleEdge0 = new Line2D(baseSegment2D.getStartPoint(), apex2D);
		Line2D triangleEdge1 = new Line2D(baseSegment2D.getEndPoint(), apex2D);
			
		// Find out where each line intersects with each edge of the triangle
		BoundedLinesIntersection lineResult = new BoundedLinesIntersection();

		intersect2D(intersectionLine2D, triangleEdge0, lineResult);
		// The parameter comes from the 2D line but is applied to the 3D line, so getLine2D must
		// keep the same parameterisation.
		Point3D p0 = intersectionLine.project(lineResult.getUA(), null);
		
		intersect2D(intersectionLine2D, triangleEdge1, lineResult);
		Point3D p1 = intersectionLine.project(lineResult.getUA(), null);
		
		result.setIntersectionSegment(new LineSegment3D(p0, p1));
		
		return result;
	}
	
	/**
	 * Determine and analyse intersection between a polygon and an infinite, 2D line.
	 */
	public PolygonBoundedLine2DIntersection intersect(Polygon2D polygon, Line2D line, PolygonBoundedLine2DIntersection result) {
		if (result == null) result = new PolygonBoundedLine2DIntersection();
		else result.reset();
		
		BoundedLinesIntersection lineResult = new BoundedLinesIntersection();
		
		for (LineSegment2D edge : polygon.iterableEdges()) {
			intersect2D(line, edge, lineResult);
			// UA is the parameter along line, not along the edge.
			if (lineResult.hasPointIntersection()) result.addIntersection(lineResult.getUA());
		}
			
		return result;
	}
	
	/**
	 * Analyse intersection between two planes.
	 */
	public PlanePlane3DIntersection intersect(Plane3D planeA, Plane3D planeB, PlanePlane3DIntersection result) {
		if (result == null) result = new PlanePlane3DIntersection();
		
		// Return a line that lies on both planes
		
		// Ax + By + Cz + D = 0, Ax + B1y + C1z + D1 = 0
		
		// Short cuts:
		// If the two planes less D coefficient identical, the planes are coplanar (coincident)
		// If the two planes less D coefficient has fixed proportion between the normals, the planes are parallel
		
		Vector3D unitNormalA = planeA.unitNormal();
		Vector3D unitNormalB = planeB.unitNormal();
		
		// We are looking for a line in the intersection of the two planes.  We will use the notation:
		// line(t) = p0 + tv, where t is an arbitrary parameter, p0 lies on both planes and v is a vector
		// that lies in both planes.
		
		// v is orthogonal to both normals (i.e. the cross product of the normals)
		if (vectorA == null) vectorA = new ArrayVector3D();
		// The cross product is tested for exact zero. Nearly parallel planes go on to the point
		// calculation with a tiny determinant.
		unitNormalA.crossProduct(unitNormalB, vectorA);
		// Check if v is zero length (planes are parallel or coincident)
		if (vectorA.dx() == 0.0f && vectorA.dy() == 0.0f && vectorA.dz() == 0.0f) {
			result.setParallel(true);
			// Coincidence is decided by exact equality of d().
			if (planeA.d() == planeB.d()) result.setCoincident(true);
			else result.setCoincident(false);
		}
		else {
			result.setParallel(false);
			result.setCoincident(false);
		}
		
		// Find point on both planes closest to the world origin
		
		float dpN1N1 = unitNormalA.dotProduct(unitNormalA);
		float dpN2N2 = unitNormalB.dotProduct(unitNormalB);
		float dpN1N2 = unitNormalA.dotProduct(unitNormalB);
		
		// For parallel planes the determinant is zero and this still runs: float division gives
		// infinite or NaN coordinates, not an exception.
		float determinant = dpN1N1 * dpN2N2 - dpN1N2 * dpN1N2;
		// The point is c1·nA + c2·nB, chosen so that nA·x = -pA and nB·x = -pB; with unit normals
		// the determinant is 1 - cos²θ. Example: nA (0,0,1), pA -2, nB (1,0,0), pB -3 give
		// determinant 1, c1 2, c2 3, point (3,0,2).
		float c1 = (-planeA.p() * dpN2N2 + planeB.p() * dpN1N2) / determinant;
		float c2 = (-planeB.p() * dpN1N1 + planeA.p() * dpN1N2) / determinant;
		
		if (pointA == null) pointA = new ArrayPoint3D();
		for (int i = 0; i < 3; i++) { pointA.setCoordinate(i, unitNormalA.getComponent(i) * c1 + unitNormalB.getComponent(i) * c2); }
		
		result.setIntersectionLine(new Line3D(pointA, vectorA));
		
		return result;
	}

	public PolylinePolyline2DIntersection intersect(Polyline2D polylineA, Polyline2D polylineB, PolylinePolyline2DIntersection result) {
		if (result == null) result = new PolylinePolyline2DIntersection();
		result.reset(polylineA, polylineB);
		
		for (LineSegment2D lineSegmentA : polylineA.iterableEdges()) {
			for (LineSegment2D lineSegmentB : polylineB.iterableEdges()) {
				// Each pair of edges uses the closest-point routine, not intersect2D.
				BoundedLinesIntersection intersection = intersect(lineSegmentA, lineSegmentB, null);
				if (intersection.hasPointIntersection()) result.addIntersection(intersection);
			}
		}
		return result;
	}
	
	/**
	 * Tests for intersection with fast exit on first intersection detected (if any).
	 */
	public boolean intersects(Polyline2D polylineA, Polyline2D polylineB) {
		for (LineSegment2D lineSegmentA : polylineA.iterableEdges()) {
			for (LineSegment2D lineSegmentB : polylineB.iterableEdges()) {
				if (intersects(lineSegmentA, lineSegmentB)) return true;
			}
		}
		return false;
	}

	public PolygonPolygon2DIntersection intersect(Polygon2D polygonA, Polygon2D polygonB, PolygonPolygon2DIntersection result) {
		if (result == null) result = new PolygonPolygon2DIntersection();
		
		// Shared endpoints count as intersecting, so polygons that share a vertex, and identical
		// polygons, report intersects here.
		for (LineSegment2D lineSegmentA : polygonA.iterableEdges()) {
			for (LineSegment2D lineSegmentB : polygonB.iterableEdges()) {
				if (intersects(lineSegmentA, lineSegmentB)) {
					result.setSeparate(false);
					result.setIntersects(true);
					result.setPolygonAInB(false);
					result.setPolygonBInA(false);
					return result;
				}
			}
		}
		
		// If not intersection, one polygon may be entirely inside the other, but may be separate or the same.
		result.setIntersects(false);
		
		// Check that the points in each polygon fall inside the other.
		if (gt == null) gt = new GeometryTester();
		
		// A-in-B is tested first, so when both tests would pass only polygonAInB is set.
		if (gt.pointsInPolygon(polygonA.iterablePoints(), polygonB)) {
			result.setSeparate(false);
			result.setPolygonAInB(true);
			result.setPolygonBInA(false);
		}
		else if (gt.pointsInPolygon(polygonB.iterablePoints(), polygonA)) {
			result.setSeparate(false);
			result.setPolygonAInB(false);
			result.setPolygonBInA(true);
		}
		else {
			result.setSeparate(true);
			result.setPolygonAInB(false);
			result.setPolygonBInA(false);
		}
		
		return result;
	}
	
	public Circle2DBoundedLineIntersections intersect(Circle2D circle, BoundedLine line, Circle2DBoundedLineIntersections result) {
		if (result == null) result = new Circle2DBoundedLineIntersections();
		
		float r = circle.radius();
		// Line defined by two points, on and off (given)
		Point2D p0 = (Point2D) line.getPointOnLine(new ArrayPoint2D());
		Point2D p1 = (Point2D) line.project(1f, new ArrayPoint2D()); // arbitary point on line
		// Circle centre
		Point2D center = circle.center();
		
		float x1 = p0.x();
		float x2 = p1.x();
		float x3 = center.x();
		float y1 = p0.y();
		float y2 = p1.y();
		float y3 = center.y();
		
		// Points p0 + u(p1 - p0) on the circle solve a·u² + b·u + c = 0. Since p1 lies at
		// parameter 1, u is on the line's own scale. Example: unit circle at the origin, p0
		// (-2,0), p1 (-1,0) give a 1, b -4, c 3 and roots 3 and 1, which are the points (1,0) and
		// (-1,0).
		float a = (float) (Math.pow((x2 - x1), 2) + Math.pow((y2 - y1), 2));
		float b = 2 * ((x2 - x1) * (x1 - x3) + (y2 - y1) * (y1 - y3));
		float c = x3 * x3 + y3 * y3 + x1 * x1 + y1 * y1 - 2f *(x3 * x1 + y3 * y1) - r * r;
		
		float m = b * b - 4f * a * c;
		
		if (m < 0) {
			result.setNoIntersections();
		}
		else if (m == 0) {
			// Only an exactly zero discriminant counts as a tangent.
			float uA = -b / (2f * a);
			if (line.inBounds(uA)) result.setTangentIntersection(uA);
			else result.setNoIntersections();
		}
		else {
			float root = (float) Math.sqrt(b * b - 4f * a * c);
			
			float uA1 = (-b + root) / (2f * a);
			float uA2 = (-b - root) / (2f * a);
			
			// Roots outside the line's bounds are dropped, so a line that crosses the circle may
			// report one intersection or none.
			if (line.inBounds(uA1)) {
				if (line.inBounds(uA2)) result.setDoubleIntersection(uA1, uA2);
				else result.setSingleIntersection(uA1);
			}
			else {
				if (line.inBounds(uA2)) result.setSingleIntersection(uA2);
				else result.setNoIntersections();
			}
		}
		
		return result;
	}
	
	public boolean intersects(Circle2D circleA, Circle2D circleB) {
		float rTot = circleA.radius() + circleB.radius();
		float squareDistance = circleA.center().getSquareDistance(circleB.center());
		// The comparison is strict, so touching circles do not count, while one circle inside the
		// other does.
		if (squareDistance < rTot * rTot) return true;
		return false;
	}
	
	public boolean intersects(LineSegment2D lineSegmentA, LineSegment2D lineSegmentB) {
		// Shared endpoints are checked first with equals, so segments joined end to end always
		// count as intersecting.
		if (gt == null) gt = new GeometryTester();
		
		// Same start or end points = intersection.
		if (lineSegmentA.getStartPoint().equals(lineSegmentB.getStartPoint()) ||
				lineSegmentA.getStartPoint().equals(lineSegmentB.getEndPoint())) {
			return true;
		}
		
		if (lineSegmentA.getEndPoint().equals(lineSegmentB.getStartPoint()) ||
				lineSegmentA.getEndPoint().equals(lineSegmentB.getEndPoint())) {
			return true;
		}
		
		// Else the segments cross or touch only if the ends of each lie on different sides of the other, one
		// perhaps on its line (STRAIGHT); segments along one line are not caught here.
		LeftRightState bStart = gt.leftRightTest(lineSegmentA, lineSegmentB.getStartPoint());
		LeftRightState bEnd = gt.leftRightTest(lineSegmentA, lineSegmentB.getEndPoint());
		if (bStart != bEnd) {
			LeftRightState aStart = gt.leftRightTest(lineSegmentB, lineSegmentA.getStartPoint());
			LeftRightState aEnd = gt.leftRightTest(lineSegmentB, lineSegmentA.getEndPoint());
			
			if (aStart != aEnd) return true;
		}
		
		return false;
	}
	
}
