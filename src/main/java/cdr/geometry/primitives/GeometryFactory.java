/*
 * Abstracts creation of points, vectors, line segments, polylines and polygons for one dimension.
 * The five type parameters bind these to matching concrete types, so code written against a
 * factory gets consistent geometry back. getDimensions tells which dimension a factory builds, and
 * the unmodifiable methods return read-only views of given objects.
 */
package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

public interface GeometryFactory<
	P extends Point, 
	V extends Vector,
	L extends LineSegment<P>, 
	M extends Polyline<P, L>,
	N extends Polygon<P, L>> {
	
	public P createPoint();
	public P createPoint(@NonNull Point point);
	
	public V createVector();
	public V createVector(@NonNull Vector vector);
	
	public L createLineSegment();
	public L createLineSegment(@NonNull Point startPoint, @NonNull Point endPoint);
	
	public M createPolyline(boolean closed);
	public M createPolyline(int initialCapacity, boolean closed);	
	
	public N createPolygon();
	public N createPolygon(@NonNull PlanarEdgeRing<?, ?> ring);
	public N createPolygon(@NonNull Iterable<? extends Point> vertices);
	
	public P unmodifiablePoint(@NonNull P point);
	public V unmodifiableVector(@NonNull V vector);
	public Iterable<P> unmodifiablePoints(@NonNull Iterable<P> points);
	
	
	public int getDimensions();
	
}
