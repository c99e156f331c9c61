/*
 * Stores an ordered list of points as an open or closed chain and derives its edges on demand.
 * Added points are converted by the factory into the element type. Getters hand out unmodifiable
 * views from the factory, so edits go through moveVertex, translate or removal. Edges are never
 * stored: each getLineSegment call builds one from a vertex and its successor, wrapping to the
 * first vertex on a closed chain's last edge.
 */
package cdr.geometry.primitives;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.annotation.NonNull;

public class Polyline<P extends Point, L extends LineSegment<P>> implements EdgeChain<P, L>, Points {

    private class IterableLineSegments implements Iterable<L> {
        private class LineSegmentIterator implements Iterator<L> {
            /**
             * Position of the next edge; each iterator walks edges 0 to edgeCount - 1 once.
             */
            int index = 0;

            @Override
            public boolean hasNext() {
                if (index < edgeCount()) {
                    return true;
                }
                return false;
            }

            @Override
            public L next() {
                if (hasNext()) {
                    return getLineSegment(index++);
                }
                // Past the last edge, next returns null.
                return null;
            }
        }

        @Override
        public Iterator<L> iterator() {
            return new LineSegmentIterator();
        }
    }

    private final GeometryFactory<P, ?, L, ?, ?> gf;
    private final List<P> vertexList;
    /**
     * Decides whether the last vertex links back to the first, and so the edge count.
     */
    private boolean closed;

    public Polyline(final GeometryFactory<P, ?, L, ?, ?> gf, final int initialCapacity, final boolean closed) {
        this.gf = gf;
        this.vertexList = new ArrayList<>(initialCapacity);
        this.closed = closed;
    }

    public Polyline(final GeometryFactory<P, ?, L, ?, ?> gf, final boolean closed) {
        this(gf, 10, closed);
    }

    public Polyline(final GeometryFactory<P, ?, L, ?, ?> gf, final EdgeChain<P, L> chain) {
        this(gf, chain.vertexCount(), chain.isClosed());
        for (final P point : chain.iterablePoints()) {
            // Goes through appendVertex, so each point is converted by the factory like any other
            // added vertex.
            appendVertex(point);
        }
    }

    @Override
    public Iterable<P> iterablePoints() {
        return this.gf.unmodifiablePoints(this.vertexList);
    }

    @Override
    public Iterable<L> iterableEdges() {
        return new IterableLineSegments();
    }

    @Override
    public void translate(final @NonNull Vector translate) {
        for (final Point point : this.vertexList) {
            // Writes the sum back into the same point, so stored vertices move in place.
            point.addVector(translate, point);
        }
    }

    @Override
    public P getAnchor() {
        if (vertexCount() == 0) {
            return null;
        }
        return getVertex(0);
    }

    @Override
    public int vertexCount() {
        return this.vertexList.size();
    }

    @Override
    public int edgeCount() {
        // A closed chain has one edge per vertex and an open one has one fewer. An empty open
        // chain gives -1, which the edge iterator treats as no edges.
        return this.vertexList.size() - (this.closed ? 0 : 1);
    }

    public void appendVertex(final @NonNull Point vertex) {
        this.vertexList.add(this.gf.createPoint(vertex));
    }

    public void appendVertices(final @NonNull Iterable<? extends Point> vertices) {
        for (final Point vertex : vertices) {
            appendVertex(vertex);
        }
    }

    /** Moves a point by index. */
    public void moveVertex(final int vertex, final @NonNull Point position) {
        // Overwrites the stored point's coordinates and keeps its position in the list.
        this.vertexList.get(vertex).setPoint(this.gf.createPoint(position));
    }

    /** Moves a point by reference. */
    public void moveVertex(final @NonNull Point vertex, final @NonNull Point position) {
        // indexOf matches by equality; an absent vertex gives -1, and the list lookup then throws
        // IndexOutOfBoundsException.
        moveVertex(this.vertexList.indexOf(vertex), position);
    }

    public void reverseOrder() {
        Collections.reverse(this.vertexList);
    }

    public boolean hasVertex(final Point point) {
        return this.vertexList.contains(point);
    }

    @Override
    public boolean isClosed() {
        return this.closed;
    }

    public L getLineSegment(final int segment) {
        return this.gf.createLineSegment(getStartVertex(segment), getEndVertex(segment));
    }

    public P getVertex(final int vertex) {
        return this.gf.unmodifiablePoint(this.vertexList.get(vertex));
    }

    public float totalLength() {
        float length = 0.0f;
        for (final L lineSegment : iterableEdges()) {
            length += lineSegment.getLength();
        }
        return length;
    }

    public P getLastVertex() {
        return getVertex(this.vertexList.size() - 1);
    }

    public P getFirstVertex() {
        return getVertex(0);
    }

    public P removeLastVertex() {
        return removeVertex(this.vertexList.size() - 1);
    }

    public P removeVertex(final int vertex) {
        // Returns the stored point itself, not an unmodifiable view.
        return this.vertexList.remove(vertex);
    }

    public boolean removeVertex(final Point vertex) {
        return this.vertexList.remove(vertex);
    }

    public void clear() {
        this.vertexList.clear();
    }

    private P getStartVertex(final int segment) {
        return getVertex(segment);
    }

    private P getEndVertex(final int segment) {
        // Only the last index wraps: with four vertices, segment 3 runs from vertex 3 to vertex 0.
        // On an open chain, edgeCount stops before that segment.
        if (segment == this.vertexList.size() - 1) {
            return getVertex(0);
        }
        return getVertex(segment + 1);
    }
}
