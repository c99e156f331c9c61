/*
 * Builds 2D geometry. Each create method returns a new ArrayPoint2D, ArrayVector2D, LineSegment2D,
 * Polyline2D or Polygon2D, and the factory keeps no state apart from its static instance, so one
 * shared object can serve all callers. The unmodifiable methods pass straight to the 2D wrappers
 * in Entities, which forward reads and throw UnsupportedOperationException on writes. With the
 * constructor private, getInstance is the only way to obtain a factory. It creates the instance on
 * the first call and returns that same object afterwards.
 */
package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

public class GeometryFactory2D 
	implements GeometryFactory<
				Point2D, 
				Vector2D, 
				LineSegment2D, 
				Polyline2D, 
				Polygon2D> {
	
	private static GeometryFactory2D instance;
	
	private GeometryFactory2D() {
	
	}
	
	@Override
	public Point2D createPoint() {

		return new ArrayPoint2D();
	}
	
	/**
	 * Accepts any Point, not only a Point2D. How coordinates beyond the first two are treated is
	 * left to the ArrayPoint2D copy constructor.
	 */
	@Override
	public Point2D createPoint(@NonNull Point point) {

		return new ArrayPoint2D(point);
	}
	
	@Override
	public Vector2D createVector() {
	
		return new ArrayVector2D();		
	}
	
	@Override
	public Vector2D createVector(@NonNull Vector vector) {
		
		return new ArrayVector2D(vector);		
	}
	
	@Override
	public LineSegment2D createLineSegment() {

		return new LineSegment2D();
	}
	
	@Override
	public LineSegment2D createLineSegment(@NonNull Point startPoint, @NonNull Point endPoint) {

		return new LineSegment2D(startPoint, endPoint);
	}

	@Override
	public Point2D unmodifiablePoint(@NonNull Point2D point) {
		
		return Entities.unmodifiablePoint2D(point);
	}

	@Override
	public Vector2D unmodifiableVector(@NonNull Vector2D vector) {

		return Entities.unmodifiableVector2D(vector);
	}

	@Override
	public Iterable<Point2D> unmodifiablePoints(@NonNull Iterable<Point2D> points) {

		return Entities.unmodifiablePoints2D(points);
	}

	@Override
	public Polyline2D createPolyline(int initialCapacity, boolean closed) {

		return new Polyline2D(initialCapacity, closed);
	}

	@Override
	public Polyline2D createPolyline(boolean closed) {

		return new Polyline2D(closed);
	}

	@Override
	public Polygon2D createPolygon() {
		
		return new Polygon2D();
	}

	@Override
	public Polygon2D createPolygon(PlanarEdgeRing<?, ?> ring) {
		
		return new Polygon2D(ring);
	}

	@Override
	public Polygon2D createPolygon(Iterable<? extends Point> vertices) {
		
		return new Polygon2D(vertices);
	}

	@Override
	public int getDimensions() {

		return 2;
	}
	
	public static GeometryFactory2D getInstance() {
		
		if (instance == null) {
			instance = new GeometryFactory2D();
		}
		return instance;
	}

}
