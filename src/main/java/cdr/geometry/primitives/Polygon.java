/*
 * Keeps the vertices of a closed ring in a Polyline made by the factory with closed set, and
 * passes almost every query and edit on to it. Each method that changes vertices calls the changed
 * hook after the edit, so a subclass can drop values it derived from the vertices. Read-only
 * methods never call the hook. Subclasses supply area and the concrete point and edge types.
 */
package cdr.geometry.primitives;

import org.eclipse.jdt.annotation.NonNull;

public abstract class Polygon<P extends Point, L extends LineSegment<P>> implements PlanarEdgeRing<P, L>,
        PlanarRegion, Points {

    /**
     * Created with closed set to true, so edgeCount equals vertexCount and the last edge runs from
     * the final vertex back to the first.
     */
    private final Polyline<P, L> polyline;

    public Polygon(final @NonNull GeometryFactory<P, ?, L, ?, ?> gf, final int initialCapacity) {
        this.polyline = gf.createPolyline(initialCapacity, true);
    }

    public Polygon(final @NonNull GeometryFactory<P, ?, L, ?, ?> gf) {
        // Default capacity of 10 vertices; the underlying list grows past that as needed.
        this(gf, 10);
    }

    public Polygon(final @NonNull GeometryFactory<P, ?, L, ?, ?> gf, final @NonNull PlanarEdgeRing<?, ?> other) {
        // Sizes the vertex list to the source ring's count, then copies its points in iteration
        // order.
        this(gf, other.vertexCount());
        appendVertices(other.iterablePoints());
    }

    public Polygon(final @NonNull GeometryFactory<P, ?, L, ?, ?> gf, final @NonNull Iterable<? extends Point> vertices) {
        this(gf);
        appendVertices(vertices);
    }

    @Override
    public Iterable<P> iterablePoints() {
        return this.polyline.iterablePoints();
    }

    @Override
    public Iterable<L> iterableEdges() {
        return this.polyline.iterableEdges();
    }

    @Override
    public void translate(final @NonNull Vector translate) {
        this.polyline.translate(translate);
        changed();
    }

    @Override
    public P getAnchor() {
        return this.polyline.getAnchor();
    }

    @Override
    public int vertexCount() {
        return this.polyline.vertexCount();
    }

    @Override
    public int edgeCount() {
        return this.polyline.edgeCount();
    }

    @Override
    public boolean isClosed() {
        return true;
    }

    public void appendVertex(final @NonNull Point vertex) {
        this.polyline.appendVertex(vertex);
        changed();
    }

    public void appendVertices(final @NonNull Iterable<? extends Point> vertices) {
        this.polyline.appendVertices(vertices);
        changed();
    }

    /** Moves a point by index. */
    public void moveVertex(final int vertex, final @NonNull Point position) {
        this.polyline.moveVertex(vertex, position);
        changed();
    }

    /** Moves a point by reference. */
    public void moveVertex(final @NonNull Point vertex, final @NonNull Point position) {
        this.polyline.moveVertex(vertex, position);
        changed();
    }

    public P getLastVertex() {
        return this.polyline.getLastVertex();
    }

    public P getFirstVertex() {
        return this.polyline.getFirstVertex();
    }

    public P removeLastVertex() {
        final P point = this.polyline.removeLastVertex();
        changed();
        return point;
    }

    public P removeVertex(final int vertex) {
        final P point = this.polyline.removeVertex(vertex);
        changed();
        return point;
    }

    public boolean removeVertex(final @NonNull Point vertex) {
        final boolean remove = this.polyline.removeVertex(vertex);
        // The hook runs even when no matching vertex was found and the result is false.
        changed();
        return remove;
    }

    /** The line segment defined by the vertex at the supplied position and the following position. */
    public L getLineSegment(final int segment) {
        return this.polyline.getLineSegment(segment);
    }

    /** Vertex by position, counting from 0. */
    public P getVertex(final int vertex) {
        return this.polyline.getVertex(vertex);
    }

    public P getPreviousVertex(final int vertex) {
        // Wraps around: in a four-vertex ring, the predecessor of vertex 0 is vertex 3.
        if (vertex == 0) {
            return this.polyline.getVertex(this.polyline.vertexCount() - 1);
        }
        return this.polyline.getVertex(vertex - 1);
    }

    public P getNextVertex(final int vertex) {
        // Wraps around: in a four-vertex ring, the successor of vertex 3 is vertex 0.
        if (vertex == this.polyline.vertexCount() - 1) {
            return this.polyline.getVertex(0);
        }
        return this.polyline.getVertex(vertex + 1);
    }

    public abstract float area();

    public float perimeter() {
        return this.polyline.totalLength();
    }

    public void clear() {
        this.polyline.clear();
        changed();
    }

    /**
     * Reversing the vertex order flips the ring between clockwise and counterclockwise, which
     * flips the sign of any signed area.
     */
    public void reverseWinding() {
        this.polyline.reverseOrder();
        changed();
    }

    public boolean hasVertex(final Point point) {
        return this.polyline.hasVertex(point);
    }

    /**
     * Empty hook run after every vertex edit; Polygon3D uses it to drop its cached plane.
     */
    protected void changed() {
    }
}
