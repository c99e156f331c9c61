package cdr.geometry.primitives;

import cdr.geometry.toolkit.tests.GeometryTester;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A triangle in xyz space. Holds three Point3Ds, defining its corners.
 * The area and perpendicular axis are calculated by a cross product of vectors
 * from its first vertex.
 *
 * @see Triangle2D
 * @see Polygon3D
 */
public class Triangle3D extends Triangle<Point3D, LineSegment3D> {
	/**
	 * Created on first use and shared by all Triangle3D instances.
	 */
	private static GeometryTester gt;

	public Triangle3D(Point3D pointA, Point3D pointB, Point3D pointC) {
		this(Arrays.asList(pointA, pointB, pointC));
	}

	public Triangle3D(List<Point3D> vertices) {
		super(GeometryFactory3D.getInstance(), vertices);
	}

	public Triangle3D() {
		this(Collections.nCopies(3, Entities.origin3D()));
	}

	@Override
	public boolean isInside(@NonNull Point point) {
		// A point off the triangle's plane is rejected first. Otherwise the point and the triangle
		// are projected onto the plane's two axes and tested in 2D.
		Plane3D plane = getPlane3D();
		if (!plane.isInside(point)) {
			return false;
		}
		if (gt == null) {
			gt = new GeometryTester();
		}
		return gt.pointInTriangle(point.getPoint2D(plane.xAxis(), plane.yAxis()), getTriangle2D(plane.xAxis(), plane.yAxis()));
	}

	@Override
	public Plane3D getPlane3D() {
		// The plane passes through the centroid. For a flat triangle, getUnitNormal supplies the z
		// vector as the normal.
		return new Plane3DImpl(getCenter(null), getUnitNormal(null));
	}

	@Override
	public float getArea() {
		float area;
		// Any exception from getNormal gives an area of 0.
		try {
			area = getNormal(null).getMagnitude() / 2;
		} catch (Exception e) {
			area = 0;
		}
		return area;
	}

	public Point3D getCenter(Point3D result) {
		return (Point3D) super.getCenter(result);
	}

	/**
	 * Calculates the vector cross product of two edge vectors of the triangle.
	 * The magnitude of the return vector is twice the area of the triangle.
	 *
	 * If the points are not unique, the zero vector is returned.
	 */
	public Vector3D getNormal(Vector3D result) {
		if (result == null) {
			result = new ArrayVector3D();
		}
		Vector3D w = new ArrayVector3D();
		Vector3D v = new ArrayVector3D();
		// v = A − B and w = A − C. A (0,0,0), B (1,0,0), C (0,1,0) give a normal of magnitude 1,
		// twice the area of 0.5.
		pointA().subtractPoint(pointB(), v);
		pointA().subtractPoint(pointC(), w);
		// Coincident vertices give the zero vector without a cross product. This covers A = B, A =
		// C and B = C, the last making v equal w.
		if (v.isZeroVector() || w.isZeroVector() || v.equals(w)) {
			result.setComponents(0, 0, 0);
		} else {
			v.crossProduct(w, result);
		}
		return result;
	}

	public Vector3D getUnitNormal(Vector3D result) {
		result = getNormal(result);
		// A zero normal is replaced by the z vector, so normalise() never divides by a zero
		// magnitude.
		if (result.isZeroVector()) {
			result.setVector(Entities.zVector3D());
		}
		result.normalise();
		return result;
	}

	/**
	 * Returns a Polygon3D containing the same vertices as this Triangle3D.
	 */
	public Polygon3D getPolygon3D() {
		return new Polygon3D(this);
	}

	public Triangle2D getTriangle2D(int xAxis, int yAxis) {
		return new Triangle2D(pointA().getPoint2D(xAxis, yAxis), pointB().getPoint2D(xAxis, yAxis), pointC().getPoint2D(xAxis, yAxis));
	}
}
