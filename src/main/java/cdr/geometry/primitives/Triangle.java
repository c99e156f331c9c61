package cdr.geometry.primitives;

import java.util.List;

import org.eclipse.jdt.annotation.NonNull;

/**
 * A triangle in N-D space. An abstract class.
 *
 * Holds three Points, defining its corners, in an underlying polygon.
 */
public abstract class Triangle<P extends Point, L extends LineSegment<P>> implements Geometry, PlanarRegion, PlanarEdgeRing<P, L>, Points {
	/**
	 * The vertices live in a polygon made by the factory. vertexCount() and edgeCount() are fixed
	 * at 3 because the constructor only accepts three vertices.
	 */
	private final GeometryFactory<P, ?, L, ?, ?> gf;
	private final Polygon<P, L> polygon;

	public Triangle(GeometryFactory<P, ?, L, ?, ?> gf, @NonNull List<? extends Point> vertices) {
		this.gf = gf;
		// Any vertex count other than exactly three throws before the polygon is created.
		if (vertices.size() != 3) {
			throw new IllegalArgumentException();
		}
		polygon = gf.createPolygon(vertices);
	}

	@Override
	public int vertexCount() {
		return 3;
	}

	@Override
	public int edgeCount() {
		return 3;
	}

	@Override
	public Iterable<P> iterablePoints() {
		return polygon.iterablePoints();
	}

	@Override
	public P getAnchor() {
		return polygon.getAnchor();
	}

	@Override
	public void translate(@NonNull Vector translate) {
		polygon.translate(translate);
	}

	@Override
	public boolean isClosed() {
		return true;
	}

	/**
	 * Sets the vertices of the Triangle to new values.
	 *
	 * @param pointA - Point defining one vertex
	 * @param pointB - Point defining second vertex
	 * @param pointC - Point defining third vertex
	 */
	public void setTriangle(@NonNull Point pointA, @NonNull Point pointB, @NonNull Point pointC) {
		// Sets the vertices in index order 0, 1, 2, so pointA(), pointB() and pointC() match the
		// arguments.
		moveVertex(0, pointA);
		moveVertex(1, pointB);
		moveVertex(2, pointC);
	}

	/**
	 * Moves one of the vertices of the Triangle.
	 *
	 * @param vertex - Which vertex to move (0, 1, or 2)
	 * @param point - The value to move the vertex to
	 */
	public void moveVertex(int vertex, Point point) {
		polygon.moveVertex(vertex, point);
	}

	/**
	 * Moves one of the vertices.
	 *
	 * @param vertex - A Point defining an existing vertex
	 * @param point - The value to move the vertex to
	 */
	public void moveVertex(Point vertex, Point point) {
		polygon.moveVertex(vertex, point);
	}

	public P pointA() {
		return getVertex(0);
	}

	public P pointB() {
		return getVertex(1);
	}

	public P pointC() {
		return getVertex(2);
	}

	public P getVertex(int vertex) {
		return polygon.getVertex(vertex);
	}

	@Override
	public Iterable<L> iterableEdges() {
		return polygon.iterableEdges();
	}

	/**
	 * Returns the centroid, the mean of the three vertices on each axis of result. Vertices (0,0),
	 * (3,0) and (0,6) give (1,2). A null result gets a new point from the factory.
	 */
	public Point getCenter(Point result) {
		if (result == null) {
			result = gf.createPoint();
		}
		for (int i = 0; i < result.getDimensions(); i++) {
			float n = 0;
			for (int j = 0; j < 3; j++) {
				n += getVertex(j).getCoordinate(i);
			}
			result.setCoordinate(i, n / 3);
		}
		return result;
	}

	public void reverseWinding() {
		polygon.reverseWinding();
	}

	public abstract float getArea();
}
