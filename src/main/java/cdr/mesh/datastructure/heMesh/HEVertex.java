/*
 * Defines one vertex of a half-edge mesh in 2D or 3D. It keeps its own copy of its position, an
 * integer index and a single outgoing half-edge that anchors the ring of edges around it. Each
 * query about neighbours (edges, faces, edge to a vertex, open boundary edge) walks that ring with
 * rotate() from the anchor until it returns to the start. HalfEdge updates the anchor through
 * setHalfEdge and disconnect as edges are inserted or removed. The 3D variant also caches a vertex
 * normal built from the normals of the adjacent faces, and that cache must be reset by the caller.
 */
package cdr.mesh.datastructure.heMesh;

import cdr.collections.iterator.UnmodifiableIterator;
import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;
import cdr.mesh.datastructure.Edge;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Vertex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses pick the point type by supplying createPoint, which builds the owned copy, and
 * unmodifiablePoint, which wraps the copy for read-only access.
 */
public abstract class HEVertex<P extends Point> implements Vertex {

    private int index;
    /**
     * This copy is owned by the vertex and is never replaced. setPosition writes into it, so a
     * caller's Point is never aliased.
     */
    private final P position;
    /**
     * Any outgoing half-edge will do as the start of the ring walk. A null value means the vertex
     * has no edges at all.
     */
    private HalfEdge<P> halfEdge;

    public static class D2 extends HEVertex<Point2D> {

        public D2(final Point position, final int index) {
            super(position, index);
        }

        @Override
        protected Point2D unmodifiablePoint(final Point2D point) {
            return Entities.unmodifiablePoint2D(point);
        }

        @Override
        protected Point2D createPoint(final Point point) {
            return new ArrayPoint2D(point);
        }
    }

    public static class D3 extends HEVertex<Point3D> {

        private final Vector3D normal;
        /**
         * This flag starts true and is cleared by getNormal. Nothing in this class sets it again
         * except resetNormal, so a change to the neighbourhood or geometry needs an explicit
         * resetNormal call.
         */
        private boolean normalChanged;

        public D3(final Point position, final int index) {
            super(position, index);
            normal = new ArrayVector3D();
            normalChanged = true;

        }

        @Override
        protected Point3D unmodifiablePoint(final Point3D point) {
            return Entities.unmodifiablePoint3D(point);
        }

        @Override
        protected Point3D createPoint(final Point point) {
            return new ArrayPoint3D(point);
        }

        /**
         * Only marks the cached normal as stale. The recomputation waits until the next getNormal
         * call.
         */
        public void resetNormal() {
            normalChanged = true;
        }

        public Vector3D getNormal() {
            if (normalChanged) {
                // The cached vector is overwritten in place, so earlier wrappers returned by
                // getNormal see the new value.
                calculateNormal(iterableFaces(), normal);
                normalChanged = false;
            }
            return Entities.unmodifiableVector3D(normal);
        }

        /**
         * Zeroes the result and adds the normal of every adjacent face. When there was at least
         * one face, it inverse-scales the sum by the face count. A vertex with no faces keeps a
         * zero normal.
         */
        private void calculateNormal(final Iterable<Face> faces, final Vector3D result) {
            result.setComponents(0.0F, 0.0F, 0.0F);
            int count = 0;
            for (final Face face : faces) {
                ++count;
                // The cast assumes every face in a 3D mesh is an HEFace.D3, and any other face
                // type fails with ClassCastException.
                result.addVector(((HEFace.D3) face).getNormal());
            }
            if (count > 0) {
                result.inverseScale(count);
            }
        }
    }

    /**
     * Turns the ring of outgoing half-edges into the left faces of those half-edges, skipping
     * edges that have no left face.
     */
    private static class IterableFaces<P extends Point> implements Iterable<Face> {

        private final Iterable<HalfEdge<P>> iterableEdges;

        private class FaceIterator extends UnmodifiableIterator<Face> {

            private final Iterator<HalfEdge<P>> edgeIterator;
            /**
             * Holds the next face to return, computed one step ahead. A null value means the
             * iteration is finished.
             */
            private Face next;

            public FaceIterator(final Iterator<HalfEdge<P>> edgeIterator) {
                this.edgeIterator = edgeIterator;
                iterate();
            }

            @Override
            public boolean hasNext() {
                if (next != null) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public Face next() {
                // The face is read before iterate() moves on. When the iterator is exhausted, this
                // returns null rather than throwing.
                final Face rFace = next;
                iterate();
                return rFace;
            }

            /**
             * Skips boundary half-edges whose left face is null, so next ends up as either a real
             * face or null once the edges run out.
             */
            private void iterate() {
                next = null;
                while (next == null && edgeIterator.hasNext()) {
                    next = edgeIterator.next().getLeftFace();
                }
            }
        }

        public IterableFaces(final Iterable<HalfEdge<P>> iterableEdges) {
            this.iterableEdges = iterableEdges;
        }

        @Override
        public Iterator<Face> iterator() {
            return new FaceIterator(iterableEdges.iterator());
        }
    }

    private static class IterableHalfEdges<P extends Point> implements Iterable<HalfEdge<P>> {

        private final HEVertex<P> vertex;

        /**
         * Walks the outgoing edges of one vertex, starting at its anchor edge and following
         * rotate() until the walk comes back to the anchor.
         */
        private static class HalfEdgeIterator<P extends Point> extends UnmodifiableIterator<HalfEdge<P>> {

            private final HalfEdge<P> first;
            /**
             * This stays null until the first next(), which lets hasNext() return true at the
             * start even though the walk ends when current is back at first.
             */
            private HalfEdge<P> current;

            public HalfEdgeIterator(final HalfEdge<P> first) {
                this.first = first;
            }

            @Override
            public boolean hasNext() {
                if (current != first) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public HalfEdge<P> next() {
                // After a full turn, current equals first, so hasNext() fails and next() returns
                // null instead of throwing NoSuchElementException.
                if (hasNext()) {
                    if (current == null) {
                        current = first;
                    }
                    final HalfEdge<P> rEdge = current;
                    // rotate() is pair.next, which is the next half-edge leaving the same origin.
                    // For a vertex with only one edge, it returns first straight away and the walk
                    // yields a single edge.
                    current = current.rotate();
                    return rEdge;
                }
                return null;
            }
        }

        public IterableHalfEdges(final HEVertex<P> vertex) {
            this.vertex = vertex;
        }

        @Override
        public Iterator<HalfEdge<P>> iterator() {
            // An isolated vertex has no anchor to start from, so it yields an empty iteration.
            if (vertex.getHalfEdge() == null) {
                return Collections.emptyIterator();
            } else {
                return new HalfEdgeIterator<>(vertex.getHalfEdge());
            }
        }
    }

    public HEVertex(final Point position, final int index) {
        this.index = index;
        // This is called from the superclass constructor before any subclass field is set, so
        // createPoint overrides must not rely on subclass state.
        this.position = createPoint(position);
    }

    @Override
    public List<Face> getFaceList(List<Face> result) {
        if (result == null) {
            result = new ArrayList<>();
        }
        for (final Face face : iterableFaces()) {
            result.add(face);
        }
        return result;
    }

    @Override
    public boolean hasFace(final Face face) {
        for (final Face vertexFace : iterableFaces()) {
            if (face == vertexFace) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<Edge> getEdgeList(List<Edge> result) {
        if (result == null) {
            result = new ArrayList<>();
        }
        for (final Edge edge : iterableEdges()) {
            result.add(edge);
        }
        return result;
    }

    @Override
    public Iterable<Face> iterableFaces() {
        return new IterableFaces<>(iterableHalfEdges());
    }

    @Override
    public Iterable<? extends Edge> iterableEdges() {
        return iterableHalfEdges();
    }

    @Override
    public int getIndex() {
        return index;
    }

    public P getPosition() {
        // Returns a read-only wrapper. Changes to the position go through setPosition.
        return unmodifiablePoint(position);
    }

    public void setPosition(final Point position) {
        this.position.setPoint(position);
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public boolean isIsolated() {
        if (halfEdge == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Drops the anchor only. The edges themselves are left linked to this vertex.
     */
    public void disconnect() {
        halfEdge = null;
    }

    /**
     * Only acts when the edge being removed is the current anchor. Otherwise, the anchor is
     * already a different edge and stays valid.
     */
    public void disconnect(final HalfEdge<P> remove) {
        if (getHalfEdge() == remove) {
            // A dangling start means the removed edge was the only outgoing edge, so the vertex
            // becomes isolated.
            if (remove.startIsDangling()) {
                setHalfEdge(null);
            } else {
                // remove.getPair().getNext() is remove.rotate(), the next outgoing edge around the
                // vertex, which takes over as the anchor.
                final HalfEdge<P> startOut = remove.getPair().getNext();
                setHalfEdge(startOut);
            }
        }
    }

    public void setHalfEdge(final HalfEdge<P> halfEdge) {
        this.halfEdge = halfEdge;
    }

    private HalfEdge<P> getHalfEdge() {
        return halfEdge;
    }

    /**
     * Looks for an outgoing edge whose pair has no left face, and returns that pair, an incoming
     * half-edge on the boundary. Returns null for an isolated vertex or a vertex with every wedge
     * closed.
     */
    public HalfEdge<P> findOpenIncomingEdge() {
        for (final HalfEdge<P> halfEdge : iterableHalfEdges()) {
            if (halfEdge.getRightFace() == null) {
                return halfEdge.getPair();
            }
        }
        return null;
    }

    /**
     * Walks the incoming edges around this vertex, starting at edgeLeft and stepping with
     * next().getPair(). It returns the first edge with no left face, or null on reaching
     * edgeRight. edgeLeft itself is tested, but edgeRight never is. The loop ends only on an open
     * edge or on reaching edgeRight.
     */
    public HalfEdge<P> findOpenIncomingEdge(final HalfEdge<P> edgeLeft, final HalfEdge<P> edgeRight) {
        if (edgeRight == edgeLeft) {
            throw new IllegalArgumentException("Right and left edges should not be the same edge");
        }
        HalfEdge<P> current = edgeLeft;
        while (true) {
            if (current.getLeftFace() == null) {
                return current;
            } else {
                // current ends at this vertex, so current.next leaves it, and the pair of that
                // edge is the next incoming edge around the vertex.
                current = current.getNext().getPair();
                if (current == edgeRight) {
                    return null;
                }
            }
        }
    }

    /**
     * Returns the outgoing edge whose end is toVertex, compared by reference, or null when no edge
     * joins the two vertices.
     */
    public HalfEdge<P> getHalfEdge(final HEVertex<P> toVertex) {
        for (final HalfEdge<P> halfEdge : iterableHalfEdges()) {
            if (halfEdge.getEndVertex() == toVertex) {
                return halfEdge;
            }
        }
        return null;
    }

    /**
     * Returns the outgoing edge that has leftFace on its left, or null when the vertex is not on
     * that face.
     */
    public HalfEdge<P> getHalfEdge(final HEFace<P> leftFace) {
        for (final HalfEdge<P> halfEdge : iterableHalfEdges()) {
            if (halfEdge.getLeftFace() == leftFace) {
                return halfEdge;
            }
        }
        return null;
    }

    private Iterable<HalfEdge<P>> iterableHalfEdges() {
        return new IterableHalfEdges<>(this);
    }

    /**
     * Wraps the owned position so that getPosition callers cannot change it.
     */
    protected abstract P unmodifiablePoint(final P point);

    protected abstract P createPoint(final Point point);
}
