package cdr.geometry.primitives;

import cdr.geometry.toolkit.tests.GeometryTester;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A triangle in the xy plane. Holds three Point2Ds, defining its corners.
 * The area is calculated by a cross product of vectors from its first vertex.
 *
 * @see Triangle3D
 * @see Polygon2D
 */
public class Triangle2D extends Triangle<Point2D, LineSegment2D> implements Points2D {
	/**
	 * Created on first use and shared by all Triangle2D instances.
	 */
	private static GeometryTester gt;

	public Triangle2D(List<Point2D> vertices) {
		super(GeometryFactory2D.getInstance(), vertices);
	}

	public Triangle2D(Point2D pointA, Point2D pointB, Point2D pointC) {
		this(Arrays.asList(pointA, pointB, pointC));
	}

	public Triangle2D() {
		this(Collections.nCopies(3, Entities.origin2D()));
	}

	@Override
	public Plane3D getPlane3D() {
		return Entities.xyPlane();
	}

	@Override
	public boolean isInside(@NonNull Point point) {
		if (gt == null) {
			gt = new GeometryTester();
		}
		// Only coordinates 0 and 1 of the point are tested.
		return gt.pointInTriangle(point.getPoint2D(0, 1), this);
	}

	@Override
	public float getArea() {
		return Math.abs(getSignedArea());
	}

	public Point2D getCenter(Point2D result) {
		return (Point2D) super.getCenter(result);
	}

	/**
	 * Half the cross product of AB and AC. The result is positive when A, B, C run
	 * counter-clockwise and negative when they run clockwise. A (0,0), B (4,0), C (0,3) give (4*3
	 * - 0*0) / 2 = 6.
	 */
	public float getSignedArea() {
		return ((pointB().x() - pointA().x()) * (pointC().y() - pointA().y()) - (pointC().x() - pointA().x()) * (pointB().y() - pointA().y())) / 2;
	}

	/**
	 * Returns a Polygon2D containing the same vertices as this Triangle2D.
	 */
	public Polygon2D getPolygon2D() {
		return new Polygon2D(this);
	}

	public Triangle3D getTriangle3D(Plane3D plane) {
		return new Triangle3D(pointA().getPoint3D(plane), pointB().getPoint3D(plane), pointC().getPoint3D(plane));
	}

}
