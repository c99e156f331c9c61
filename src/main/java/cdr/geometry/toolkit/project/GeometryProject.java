package cdr.geometry.toolkit.project;

import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Line3D;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;

public class GeometryProject {

	/**
	 * Project a point on a plane.
	 * 
	 * @param plane
	 * @param point
	 * @param result A new point or the result object if provided.
	 * @return projection of the point on the plane.
	 */
	public Point3D projectPointOnPlane(Plane3D plane, Point point, Point3D result) {
		if (result == null) {
			result = new ArrayPoint3D();
		}
		
		// n must be unit length so scale is the negated signed distance from the plane. E.g. plane
		// point at origin, n=(0,0,1), point (1,2,5): scale=-5, result (1,2,0).
		Vector3D n = plane.unitNormal();
		//do a -n.P-d
		Vector3D temp = (Vector3D) point.subtractPoint(plane.pointInPlane(), new ArrayVector3D());
		float scale = -n.dotProduct(temp);
		
		// temp is reused here, so its earlier difference is overwritten by the normal.
		temp.setVector(plane.unitNormal());
		temp.scale(scale);
		
		point.addVector(temp, result);
		return result;
	}
	
	/**
	 * Project a point onto a line.
	 * 
	 * @param line 
	 * @param point
	 * @param reuse A new point or the result object if provided.
	 * @return Projection of the point on the line
	 */
	public Point3D projectPointOnLine(Line3D line, Point point, Point3D reuse) {
		Vector3D ap = (Vector3D) point.subtractPoint(line.getPointOnLine(), new ArrayVector3D());
		Vector3D ab = line.getDirection();
		// u counts direction lengths from getPointOnLine. E.g. ap=(2,2,0), ab=(2,0,0) gives u=1. A
		// zero direction gives 0/0, which is NaN.
		float u = ap.dotProduct(ab)/ab.dotProduct(ab);
		return line.project(u, reuse);
	}
}
