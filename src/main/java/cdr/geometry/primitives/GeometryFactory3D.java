/*
 * Builds 3D geometry. Each create method returns a new ArrayPoint3D, ArrayVector3D, LineSegment3D,
 * Polyline3D or Polygon3D, and the factory keeps no state apart from its static instance, so one
 * shared object can serve all callers. The unmodifiable methods pass straight to the 3D wrappers
 * in Entities, which forward reads and throw UnsupportedOperationException on writes. With the
 * constructor private, getInstance is the only way to obtain a factory. It creates the instance on
 * the first call and returns that same object afterwards.
 */
package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

public class GeometryFactory3D 
	implements GeometryFactory<
				Point3D, 
				Vector3D, 
				LineSegment3D,
				Polyline3D, 
				Polygon3D> {
	
	private static GeometryFactory3D instance;
	
	private GeometryFactory3D() {
	
	}
	
	@Override
	public Point3D createPoint() {

		return new ArrayPoint3D();
	}
	
	/**
	 * Accepts any Point, not only a Point3D. How a point with other than three coordinates is
	 * treated is left to the ArrayPoint3D copy constructor.
	 */
	@Override
	public Point3D createPoint(@NonNull Point point) {

		return new ArrayPoint3D(point);
	}
	
	@Override
	public Vector3D createVector() {
	
		return new ArrayVector3D();		
	}
	
	@Override
	public Vector3D createVector(@NonNull Vector vector) {
		
		return new ArrayVector3D(vector);		
	}
	
	@Override
	public LineSegment3D createLineSegment() {

		return new LineSegment3D();
	}
	
	@Override
	public LineSegment3D createLineSegment(@NonNull Point startPoint, @NonNull Point endPoint) {

		return new LineSegment3D(startPoint, endPoint);
	}

	@Override
	public Point3D unmodifiablePoint(@NonNull Point3D point) {
		
		return Entities.unmodifiablePoint3D(point);
	}

	@Override
	public Vector3D unmodifiableVector(@NonNull Vector3D vector) {

		return Entities.unmodifiableVector3D(vector);
	}

	@Override
	public Iterable<Point3D> unmodifiablePoints(@NonNull Iterable<Point3D> points) {

		return Entities.unmodifiablePoints3D(points);
	}

	@Override
	public Polyline3D createPolyline(int initialCapacity, boolean closed) {

		return new Polyline3D(initialCapacity, closed);
	}

	@Override
	public Polyline3D createPolyline(boolean closed) {

		return new Polyline3D(closed);
	}

	@Override
	public Polygon3D createPolygon() {
		
		return new Polygon3D();
	}

	@Override
	public Polygon3D createPolygon(PlanarEdgeRing<?, ?> ring) {
		
		return new Polygon3D(ring);
	}

	@Override
	public Polygon3D createPolygon(Iterable<? extends Point> vertices) {
		
		return new Polygon3D(vertices);
	}

	@Override
	public int getDimensions() {

		return 3;
	}
	
	public static GeometryFactory3D getInstance() {
		
		if (instance == null) {
			instance = new GeometryFactory3D();
		}
		return instance;
	}

}
