/*
 * Supplies read-only wrappers for points, vectors, planes and point iterables, plus shared
 * constants such as the axis vectors, the origins and the xy plane. Each wrapper keeps a reference
 * to the object it wraps and forwards queries to it, so later changes to that object show through
 * the wrapper. Its setters and other mutators throw UnsupportedOperationException. The 2D and 3D
 * wrappers extend the general ones and keep a second, typed reference to the same object, so their
 * dimension-specific methods can forward without casts. The constants are built on first request
 * and cached in static fields. xyPlane() pulls in origin3D() and zVector3D() as part of its own
 * first build.
 */
package cdr.geometry.primitives;

import cdr.collections.iterator.IteratorAdapter;
import cdr.geometry.primitives.adapter.unmodifiables.UnmodifiablePoint2DAdapter;
import cdr.geometry.primitives.adapter.unmodifiables.UnmodifiablePoint3DAdapter;
import cdr.geometry.primitives.adapter.unmodifiables.UnmodifiablePointAdapter;

import java.util.Collections;
import java.util.Iterator;

import org.eclipse.jdt.annotation.NonNull;

public class Entities {

	/**
	 * Caches for the shared constants below. Each stays null until its accessor is first called,
	 * and then holds the one wrapped instance that accessor keeps returning.
	 */
	private static Vector3D nullVector;
	private static Vector3D xVector;
	private static Vector3D yVector;
	private static Vector3D zVector;
	private static Point3D origin3D;
	private static Point2D origin2D;
	private static Plane3D xyPlane;
	
	
	/**
	 * The wrapper shares the given point rather than copying it, so later changes made directly to
	 * that point are visible through the result.
	 */
	public static Point unmodifiablePoint(@NonNull Point point) {
		
		return new UnmodifiablePoint(point);
	}

	public static Point2D unmodifiablePoint2D(@NonNull Point2D point) {
		
		return new UnmodifiablePoint2D(point);
	}

	public static Point3D unmodifiablePoint3D(@NonNull Point3D point) {
		
		return new UnmodifiablePoint3D(point);
	}

	/**
	 * Nothing is read from points here. Only when iterator() is called does the wrapper ask the
	 * underlying iterable for an iterator, and it passes each element through a point adapter.
	 */
	public static Iterable<? extends Point> unmodifiablePoints(Iterable<? extends Point> points) {
		
		return new UnmodifiablePoints(points);
	}

	public static Iterable<Point2D> unmodifiablePoints2D(Iterable<Point2D> points) {
		
		return new UnmodifiablePoints2D(points);
	}

	public static Iterable<Point3D> unmodifiablePoints3D(Iterable<Point3D> points) {
		
		return new UnmodifiablePoints3D(points);
	}

	public static Vector unmodifiableVector(@NonNull Vector vector) {
		
		return new UnmodifiableVector(vector);
	}

	public static Vector2D unmodifiableVector2D(@NonNull Vector2D vector) {
		
		return new UnmodifiableVector2D(vector);
	}
	
	public static Vector3D unmodifiableVector3D(@NonNull Vector3D vector) {
		
		return new UnmodifiableVector3D(vector);
	}
	
	public static Plane3D unmodifiablePlane3D(@NonNull Plane3D plane) {
		
		return new UnmodifiablePlane3D(plane);
	}
	
	/**
	 * Wraps a default-constructed ArrayVector3D once and hands the same wrapper to every later
	 * caller. Because the wrapper rejects writes, one caller cannot alter the constant another
	 * caller holds.
	 */
	public static Vector3D nullVector3D() {
		if (nullVector == null) {
			nullVector = unmodifiableVector3D(new ArrayVector3D());
		}
		return nullVector;
	}
	
	/**
	 * Builds the wrapped (1, 0, 0) vector on first use and returns it afterwards. yVector3D and
	 * zVector3D repeat this for (0, 1, 0) and (0, 0, 1).
	 */
	public static Vector3D xVector3D() {
		if (xVector == null) {
			xVector = unmodifiableVector3D(new ArrayVector3D(1, 0, 0));
		}
		return xVector;
	}
	
	public static Vector3D yVector3D() {
		if (yVector == null) {
			yVector = unmodifiableVector3D(new ArrayVector3D(0, 1, 0));
		}
		return yVector;
	}
	
	public static Vector3D zVector3D() {
		if (zVector == null) {
			zVector = unmodifiableVector3D(new ArrayVector3D(0, 0, 1));
		}
		return zVector;
	}
	
	/**
	 * The origins wrap a default-constructed ArrayPoint3D and ArrayPoint2D. They are cached
	 * separately, so the 2D and 3D origins are different objects.
	 */
	public static Point3D origin3D() {
		if (origin3D == null) {
			origin3D = unmodifiablePoint3D(new ArrayPoint3D());
		}
		return origin3D;
	}
	
	public static Point2D origin2D() {
		if (origin2D == null) {
			origin2D = unmodifiablePoint2D(new ArrayPoint2D());
		}
		return origin2D;
	}
	
	/**
	 * The cached plane passes through origin3D() with zVector3D() as its normal, so the first call
	 * here also creates and caches those two constants if they are still null. The plane is
	 * wrapped, so setPointNormal and translate on the result throw.
	 */
	public static Plane3D xyPlane() {
		if (xyPlane == null) {
			xyPlane = unmodifiablePlane3D(new Plane3DImpl(origin3D(), zVector3D()));
		}
		return xyPlane;
	}

	/**
	 * Unlike xyPlane(), this builds a new plane on every call and does not wrap it in the
	 * read-only plane. For z = 2.5 it passes through a fresh ArrayPoint3D at (0, 0, 2.5), with the
	 * cached unmodifiable z vector as its normal.
	 */
	public static Plane3D xyPlane(float z) {		

		return new Plane3DImpl(new ArrayPoint3D(0, 0, z), zVector3D());
	}
	
	/**
	 * Each call returns a new InfiniteVector holding only scalar. For example, infiniteVector(3f)
	 * reports 3 for every component it is asked for.
	 */
	public static Vector infiniteVector(float scalar) {

		return new InfiniteVector(scalar);
	}

	// Vector with the same component in every one of its unbounded dimensions
	private static class InfiniteVector implements Vector {

		private final float scalar;
		
		public InfiniteVector(float scalar) {
			
			this.scalar = scalar;
		}
		
		/**
		 * The index is ignored, so any i, even negative or huge, yields scalar. With scalar 3,
		 * getComponent(-1) and getComponent(7) both return 3.
		 */
		@Override
		public float getComponent(int i) {
			
			return scalar;
		}

		/**
		 * Writes throw, as limit does below, so the one stored scalar stays as set at
		 * construction.
		 */
		@Override
		public void setComponent(int i, float component) {
			
			throw new UnsupportedOperationException();
		}
			
		/**
		 * Reports Integer.MAX_VALUE because the component count has no bound and an int cannot
		 * report a larger count.
		 */
		@Override
		public int getDimensions() {
			
			return Integer.MAX_VALUE;
		}
		
		/**
		 * Magnitude, square magnitude and dot product would each need a sum over unbounded
		 * components, so they throw instead of returning a value.
		 */
		@Override
		public float getMagnitude() {
			
			throw new UnsupportedOperationException();
		}

		@Override
		public float getSquareMagnitude() {
			
			throw new UnsupportedOperationException();
		}

		/**
		 * True exactly when scalar == 0f. By that comparison -0f also counts as zero, while NaN
		 * does not.
		 */
		@Override
		public boolean isZeroVector() {
			
			if (scalar == 0f) {
				return true;
			}
			
			return false;
		}

		@Override
		public float dotProduct(@NonNull Vector vector) {
			
			throw new UnsupportedOperationException();
		}

		@Override
		public void limit(float limit) {
			
			throw new UnsupportedOperationException();
		}

	}
	
	private static class UnmodifiablePoints implements Iterable<Point> {

		private final Iterable<? extends Point> points;
		
		public UnmodifiablePoints(Iterable<? extends Point> points) {

			this.points = points;		
		}
		
		/**
		 * Each call asks points for a fresh iterator and wraps it, so separate loops over this
		 * iterable do not share a position.
		 */
		@Override
		public Iterator<Point> iterator() {

			return new UnmodifiablePointsIterator(points.iterator());
		}
	}
	
	private static class UnmodifiablePoints2D implements Iterable<Point2D> {

		private final Iterable<Point2D> points;
		
		public UnmodifiablePoints2D(Iterable<Point2D> points) {

			this.points = points;		
		}
		
		@Override
		public Iterator<Point2D> iterator() {

			return new UnmodifiablePoints2DIterator(points.iterator());
		}
	}
	
	private static class UnmodifiablePoints3D implements Iterable<Point3D> {

		private final Iterable<Point3D> points;
		
		public UnmodifiablePoints3D(Iterable<Point3D> points) {

			this.points = points;		
		}
		
		@Override
		public Iterator<Point3D> iterator() {

			return new UnmodifiablePoints3DIterator(points.iterator());
		}
	}
	
	/**
	 * Pairs the raw iterator with an UnmodifiablePointAdapter inside IteratorAdapter. The
	 * constructor accepts an iterator over any Point subtype, so the wildcard iterable from
	 * UnmodifiablePoints fits.
	 */
	private static class UnmodifiablePointsIterator extends IteratorAdapter<Point, Point> {
		
		public UnmodifiablePointsIterator(Iterator<? extends Point> iterator) {
		
			super(iterator, new UnmodifiablePointAdapter());
		}
		
	}
	
	/**
	 * The 2D and 3D iterators follow the same pattern with their typed adapters, so elements keep
	 * the type Point2D or Point3D.
	 */
	private static class UnmodifiablePoints2DIterator extends IteratorAdapter<Point2D, Point2D> {

		public UnmodifiablePoints2DIterator(Iterator<Point2D> iterator) {
		
			super(iterator, new UnmodifiablePoint2DAdapter());
		}
		
	}
	
	private static class UnmodifiablePoints3DIterator extends IteratorAdapter<Point3D, Point3D> {

		public UnmodifiablePoints3DIterator(Iterator<Point3D> iterator) {
		
			super(iterator, new UnmodifiablePoint3DAdapter());
		}
		
	}
	
	/**
	 * Only setPointNormal and translate throw. Every query method forwards to the wrapped plane,
	 * so changes made to that plane directly show through here.
	 */
	private static class UnmodifiablePlane3D implements Plane3D {

		private final Plane3D plane;

		public UnmodifiablePlane3D(Plane3D plane) {
			
			this.plane = plane;
		}

		public void setPointNormal(@NonNull Point point, @NonNull Vector3D normal) {

			throw new UnsupportedOperationException();
		}

		public float calculateZ(float x, float y) {

			return plane.calculateZ(x, y);
		}

		public float getSignedDistance(@NonNull Point point) {

			return plane.getSignedDistance(point);
		}

		public float getDistance(@NonNull Point point) {

			return plane.getDistance(point);
		}

		public Point3D pointInPlane() {

			return plane.pointInPlane();
		}

		public Vector3D unitNormal() {

			return plane.unitNormal();
		}

		public float p() {

			return plane.p();
		}

		public float a() {

			return plane.a();
		}

		public float b() {

			return plane.b();
		}

		public float c() {

			return plane.c();
		}

		public float d() {

			return plane.d();
		}

		public int xAxis() {

			return plane.xAxis();
		}

		public int yAxis() {

			return plane.yAxis();
		}

		public int zAxis() {

			return plane.zAxis();
		}

		public Plane3D getPlane3D() {

			return plane.getPlane3D();
		}

		public boolean isInside(@NonNull Point point) {

			return plane.isInside(point);
		}

		public Point getAnchor() {

			return plane.getAnchor();
		}

		public void translate(@NonNull Vector translate) {

			throw new UnsupportedOperationException();
		}

	}

	/**
	 * Holds the wrapped point in p and forwards coordinate reads, distances, arithmetic and
	 * projections to it.
	 */
	private static class UnmodifiablePoint implements Point {

		private final Point p;
		
		public UnmodifiablePoint(Point p) {
			
			this.p = p;
		}

		/**
		 * Returns the wrapper itself rather than p's anchor, so the anchor handed out cannot be
		 * moved or edited.
		 */
		public Point getAnchor() {
			
			return this;
		}

		public void translate(@NonNull Vector translate) {
		
			throw new UnsupportedOperationException();
		}

		/**
		 * A one-element set that holds the wrapper rather than p, so iterating never exposes the
		 * wrapped point.
		 */
		public Iterable<? extends Point> iterablePoints() {
			
			return Collections.singleton(this);
		}

		public void setPoint(@NonNull Point point) {
		
			throw new UnsupportedOperationException();
		}

		/**
		 * Only forwards: the caller's result object and other point go straight to p, and this
		 * wrapper returns whatever p returns.
		 */
		public Vector subtractPoint(@NonNull Point other, @NonNull Vector result) {
			
			return p.subtractPoint(other, result);
		}

		public Point addVector(@NonNull Vector vector, @NonNull Point result) {
			
			return p.addVector(vector, result);
		}

		public float getSquareDistance(@NonNull Point point) {
			
			return p.getSquareDistance(point);
		}

		public float getDistance(@NonNull Point point) {
			
			return p.getDistance(point);
		}

		public float getCoordinate(int i) {
			
			return p.getCoordinate(i);
		}

		public void setCoordinate(int i, float coordinate) {
			
			throw new UnsupportedOperationException();
		}

		public int getDimensions() {

			return p.getDimensions();
		}

		/**
		 * The projected point comes straight from p, so this class does not wrap it.
		 */
		public Point2D getPoint2D(int xAxis, int yAxis) {

			return p.getPoint2D(xAxis, yAxis);
		}

		public Point3D getPoint3D(int xAxis, int yAxis, int zAxis) {

			return p.getPoint3D(xAxis, yAxis, zAxis);
		}

		/**
		 * Two wrappers are equal when their wrapped points are equal. Any other object goes to
		 * p.equals(o), so a wrapper equals whatever p itself would accept. hashCode uses p's hash
		 * so that equal wrappers hash alike.
		 */
		@Override
		public boolean equals(Object o) {

			if (o == this) {
				return true;
			}
			
			if (o instanceof UnmodifiablePoint) {
				
				return p.equals(((UnmodifiablePoint)o).p);
			}
			
			return p.equals(o);
		}

		@Override
		public int hashCode() {
			
			return p.hashCode();
		}
		
		@Override
		public String toString() {
			
			return p.toString();
		}

	}

	/**
	 * Keeps a second field p, typed as Point2D and pointing at the same object as the parent's
	 * field, so 2D-only methods forward without casting.
	 */
	private static class UnmodifiablePoint2D extends UnmodifiablePoint implements Point2D {

		private final Point2D p;
		
		public UnmodifiablePoint2D(Point2D p) {
			
			super(p);
			this.p = p;
		}

		/**
		 * Narrows the parent's singleton to Iterable<Point2D>, still holding the wrapper rather
		 * than the wrapped point.
		 */
		public Iterable<Point2D> iterablePoints() {
			
			return Collections.singleton(this);
		}

		/**
		 * Both 2D coordinate setters throw, alongside the inherited setPoint, setCoordinate and
		 * translate.
		 */
		public void setCoordinates(float x, float y) {
			
			throw new UnsupportedOperationException();
		}

		public void setPolarCoordinates(float r, float theta) {
			
			throw new UnsupportedOperationException();
		}

		public Point3D getPoint3D(float z) {
			
			return p.getPoint3D(z);
		}

		/**
		 * These typed overloads take Vector2D or Point2D results and forward them to the typed
		 * field, just as the parent's general versions do.
		 */
		public Vector2D subtractPoint(Point other, Vector2D result) {
			
			return p.subtractPoint(other, result);
		}

		public Point2D addVector(Vector vector, Point2D result) {
								
			return p.addVector(vector, result);
		}

	}
	
	/**
	 * Mirrors UnmodifiablePoint2D for three dimensions, with a typed Point3D field referring to
	 * the same wrapped object.
	 */
	private static class UnmodifiablePoint3D extends UnmodifiablePoint implements Point3D {

		private final Point3D p;
		
		public UnmodifiablePoint3D(Point3D p) {
			
			super(p);
			this.p = p;
		}

		public Iterable<Point3D> iterablePoints() {
			
			return Collections.singleton(this);
		}

		public void setCoordinates(float x, float y, float z) {
			
			throw new UnsupportedOperationException();
		}

		/**
		 * Overrides the parent's getPoint2D only to call it through the typed field. Both fields
		 * refer to one object, so the result is the same.
		 */
		public Point2D getPoint2D(int xAxis, int yAxis) {
			
			return p.getPoint2D(xAxis, yAxis);
		}

		public Vector3D subtractPoint(Point other, Vector3D result) {
			
			return p.subtractPoint(other, result);				
		}

		public Point3D addVector(Vector vector, Point3D result) {
			
			return p.addVector(vector, result);
		}

	}
	
	/**
	 * Forwards reads such as components, magnitudes, normalised and zero checks, dot product and
	 * angle to v. Each setter and in-place operation here throws.
	 */
	private static class UnmodifiableVector implements Vector {

		private final Vector v;

		public UnmodifiableVector(@NonNull Vector v) {
			
			this.v = v;
		}

		public float getComponent(int i) {

			return v.getComponent(i);
		}

		public void setComponent(int i, float component) {
			
			throw new UnsupportedOperationException();
		}

		public void setVector(@NonNull Vector other) {
		
			throw new UnsupportedOperationException();
		}

		public float getMagnitude() {
			
			return v.getMagnitude();
		}

		public float getSquareMagnitude() {

			return v.getSquareMagnitude();
		}

		public void setMagnitude(float magnitude) {
		
			throw new UnsupportedOperationException();
		}

		public void normalise() {
			
			throw new UnsupportedOperationException();
		}

		public boolean isNormalised() {

			return v.isNormalised();
		}

		public void reverse() {
			
			throw new UnsupportedOperationException();
		}

		public int getDimensions() {

			return v.getDimensions();
		}

		public void addVector(@NonNull Vector vector) {
			
			throw new UnsupportedOperationException();
		}

		public void scale(float scale) {
			
			throw new UnsupportedOperationException();
		}

		public void inverseScale(float inverseScale) {
			
			throw new UnsupportedOperationException();
		}

		public boolean isZeroVector() {

			return v.isZeroVector();
		}

		/**
		 * hashCode and equals follow the rules of UnmodifiablePoint: two wrappers compare through
		 * their wrapped vectors, and anything else goes to v.equals.
		 */
		@Override
		public int hashCode() {
			
			return v.hashCode();
		}		
		
		@Override
		public boolean equals(Object o) {

			if (o == this) {
				return true;
			}
			
			if (o instanceof UnmodifiableVector) {
				return v.equals(((UnmodifiableVector)o).v);
			}
			
			return v.equals(o);
		}	

		@Override
		public String toString() {
			
			return v.toString();
		}

		public float dotProduct(@NonNull Vector vector) {
			
			return v.dotProduct(vector);
		}

		public float absoluteAngle(@NonNull Vector vector) {

			return v.absoluteAngle(vector);
		}

		public void limit(float limit) {
			
			throw new UnsupportedOperationException();
		}

	}
	
	/**
	 * Adds the 2D reads dx, dy, r and theta, forwarded through a typed Vector2D field that refers
	 * to the same object as the parent's v. setComponents, setDX and setDY throw.
	 */
	private static class UnmodifiableVector2D extends UnmodifiableVector implements Vector2D {

		private final Vector2D v;

		public UnmodifiableVector2D(Vector2D v) {

			super(v);
			this.v = v;
		}

		public void setComponents(float dx, float dy) {
			
			throw new UnsupportedOperationException();
		}

		public void setDX(float dx) {
			
			throw new UnsupportedOperationException();
		}

		public void setDY(float dy) {
			
			throw new UnsupportedOperationException();
		}

		public float dx() {

			return v.dx();
		}

		public float dy() {

			return v.dy();
		}

		public float r() {

			return v.r();
		}

		public float theta() {

			return v.theta();
		}

	}
	
	/**
	 * Same pattern for 3D: dx, dy, dz, getVector2D and crossProduct forward through a typed
	 * Vector3D field, and setComponents, setDX, setDY and setDZ throw.
	 */
	private static class UnmodifiableVector3D extends UnmodifiableVector implements Vector3D {

		private final Vector3D v;

		public UnmodifiableVector3D(Vector3D v) {

			super(v);
			this.v = v;
		}

		public void setComponents(float dx, float dy, float dz) {
			
			throw new UnsupportedOperationException();
		}

		public void setDX(float dx) {
			
			throw new UnsupportedOperationException();
		}

		public void setDY(float dy) {
			
			throw new UnsupportedOperationException();
		}

		public void setDZ(float dz) {
			
			throw new UnsupportedOperationException();
		}

		public float dx() {

			return v.dx();
		}

		public float dy() {

			return v.dy();
		}

		public float dz() {

			return v.dz();
		}

		public Vector2D getVector2D(int xAxis, int yAxis) {
			
			return v.getVector2D(xAxis, yAxis);
		}

		public Vector3D crossProduct(Vector3D vector, Vector3D result) {
			
			return v.crossProduct(vector, result);
		}

	}
	
}
