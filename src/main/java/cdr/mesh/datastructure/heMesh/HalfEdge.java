/*
 * Implements a directed half-edge and the static operations that link half-edges into face loops
 * and vertex rings. Each edge is a pair of half-edges pointing at each other. One half of the pair
 * carries the edge index, and the other carries -1. The two halves compare equal and share a hash
 * code. A half-edge stores only its origin and left face, and it reads its end vertex and right
 * face from its pair. Methods such as insertVertex, makeAdjacent, linkEdges and linkNewFaceEdge
 * rewire next, previous and pair links, and update the HEVertex anchors so that the ring walks in
 * HEVertex keep working.
 */
package cdr.mesh.datastructure.heMesh;

import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.mesh.datastructure.Edge;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Vertex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class HalfEdge<P extends Point> implements Edge {

    private int index;
    /**
     * The origin never changes. The end vertex is always the origin of the pair, so rewiring the
     * pair moves the end.
     */
    private final HEVertex<P> origin;

    /**
     * A null value marks a boundary half-edge. The face on the other side is the left face of the
     * pair.
     */
    private HEFace<P> leftFace;
    /**
     * pair is assigned only through setPair, which is private, so the pairing is changed only by
     * the factory methods and by insertVertex.
     */
    private HalfEdge<P> pair;
    private HalfEdge<P> next;
    private HalfEdge<P> previous;

    /**
     * next, previous and pair all start as null. The static factories and linking methods must
     * fill them in before getEndVertex, getRightFace or rotate can be used.
     */
    protected HalfEdge(final HEVertex<P> origin, final int index) {
        this.index = index;
        this.origin = origin;
    }

    @Override
    public int faceCount() {
        int count = 0;
        // An edge with the same face on both sides counts that face twice.
        if (getRightFace() != null) {
            count += 1;
        }
        if (getLeftFace() != null) {
            count += 1;
        }
        return count;
    }

    @Override
    public Iterable<Face> iterableFaces() {
        final Face left = getLeftFace();
        final Face right = getRightFace();
        if (left == null) {
            if (right == null) {
                return Collections.emptyList();
            }
            return Collections.singleton(right);
        }
        if (right == null) {
            return Collections.singleton(left);
        }
        // General case, with both left and right faces
        return Arrays.asList(left, right);
    }

    @Override
    public List<Face> getFaceList(List<Face> result) {
        if (result == null) {
            result = new ArrayList<>(2);
        }
        final Face left = getLeftFace();
        final Face right = getRightFace();
        if (leftFace != null) {
            result.add(left);
        }
        if (right != null) {
            result.add(right);
        }
        return result;
    }

    @Override
    public Face getOtherFace(final Face face) {
        // When the face lies on both sides, the left-side test wins, so the right face, which is
        // that same face, is returned.
        if (face == getLeftFace()) {
            return getRightFace();
        }
        if (face == getRightFace()) {
            return getLeftFace();
        }
        throw new IllegalArgumentException("The face argument doesn't match either of the faces of the edge");
    }

    @Override
    public HEVertex<P> getStartVertex(final Face face) {
        // Gives the start vertex as seen going round the given face. On the right side the edge is
        // traversed through its pair, so the start is this half-edge's end.
        if (getLeftFace() == face) {
            return getStartVertex();
        }
        if (getRightFace() == face) {
            return getEndVertex();
        }
        throw new IllegalArgumentException("The face argument doesn't match either of the faces of the edge");
    }

    @Override
    public HEVertex<P> getEndVertex(final Face face) {
        // This mirrors getStartVertex(Face). On the right side the end is this half-edge's origin.
        if (getLeftFace() == face) {
            return getEndVertex();
        }
        if (getRightFace() == face) {
            return getStartVertex();
        }
        throw new IllegalArgumentException("The face argument doesn't match either of the faces of the edge");
    }

    @Override
    public HEVertex<P> getStartVertex() {
        return origin;
    }

    @Override
    public HEVertex<P> getEndVertex() {
        return getPair().getStartVertex();
    }

    @Override
    public Vertex getOtherVertex(final Vertex vertex) {
        if (vertex == getStartVertex()) {
            return getEndVertex();
        }
        if (vertex == getEndVertex()) {
            return getStartVertex();
        }
        throw new IllegalArgumentException("The vertex argument doesn't match either of the vertices of the edge");
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof HalfEdge) {
            // A half-edge equals itself and its pair, so both halves stand for one undirected
            // edge. Any other half-edge is unequal.
            if (!((this == o) || (getPair() == o))) {
                return false;
            }
        } else {
            return super.equals(o);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // the same for both half edges of an edge, as they are equal
        return System.identityHashCode(this) ^ System.identityHashCode(getPair());
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    /**
     * Unlinks this half-edge at its start vertex only. It moves the vertex anchor off this edge if
     * needed, then joins the edge coming in before it directly to the next outgoing edge.
     */
    public void disconnect() {
        // Start vertex
        final HEVertex<P> startVertex = getStartVertex();
        // This has to run before the relinking, because disconnect(HalfEdge) reads this edge's
        // pair.next to choose the new anchor.
        startVertex.disconnect(this);
        // Edge boundaries
        final HalfEdge<P> startIn = getPrevious();
        // pair.next is the outgoing edge after this one around the start vertex. Linking previous
        // to it skips this edge in the face loop.
        final HalfEdge<P> startOut = getPair().getNext();
        startIn.setNext(startOut);
        startOut.setPrevious(startIn);
    }

    /**
     * True when the pair leads straight back into this edge, which means no other edge meets at
     * the origin.
     */
    public boolean startIsDangling() {
        if (this == getPair().getNext()) {
            return true;
        } else {
            return false;
        }
    }

    public HEFace<P> getLeftFace() {
        return leftFace;
    }

    public void setLeftFace(final HEFace<P> leftFace) {
        this.leftFace = leftFace;
    }

    /**
     * This requires the pair to be set, otherwise it throws NullPointerException.
     */
    public HEFace<P> getRightFace() {
        return getPair().getLeftFace();
    }

    /**
     * pair ends at this edge's origin, so pair.next leaves the same origin. Repeated calls go
     * round all the edges of the vertex.
     */
    public HalfEdge<P> rotate() {
        return getPair().getNext();
    }

    public HalfEdge<P> getNext() {
        return next;
    }

    public HalfEdge<P> getPrevious() {
        return previous;
    }

    public void setNext(final HalfEdge<P> next) {
        this.next = next;
    }

    public HalfEdge<P> getPair() {
        return pair;
    }

    public void setPrevious(final HalfEdge<P> previous) {
        this.previous = previous;
    }

    /**
     * Splits edge A→B at the given vertex V. Afterwards this half-edge is A→V with pair h2 (V→A),
     * and h3 is V→B with the old pair as B→V. For example, if this has index 5, its pair has -1
     * and edgeIndex is 9, then h3 gets 9 while (this, h2) keeps 5. The half-edge carrying the new
     * index is returned and becomes V's anchor.
     */
    public HalfEdge<P> insertVertex(final HEVertex<P> vertex, final int edgeIndex) {
        // Create new half edges
        final HalfEdge<P> h2 = createEdge(vertex, -1);
        final HalfEdge<P> h3 = createEdge(vertex, -1);
        //Set new edge index
        HalfEdge<P> nEdge = null;
        // The new index goes to whichever new half is paired with the -1 half, so each resulting
        // pair keeps exactly one indexed half.
        if (getIndex() == -1) {
            nEdge = h2;
        } else {
            assert pair.getIndex() == -1 : "One of the edges must be -1 index";
            nEdge = h3;
        }
        nEdge.setIndex(edgeIndex);

        // Set faces
        h2.setLeftFace(pair.getLeftFace());
        // Each new half lies on the same side as the old half it continues. h3 carries on from
        // this edge and h2 from the pair.
        h3.setLeftFace(getLeftFace());

        // Set next and prev
        final HalfEdge<P> h0n = getNext();
        final HalfEdge<P> h1n = pair.getNext();

        // h3 is inserted between this edge and its old next, and h2 between the pair and its old
        // next, so both face loops gain one edge.
        h0n.setPrevious(h3);
        h3.setNext(h0n);

        h1n.setPrevious(h2);
        h2.setNext(h1n);

        h3.setPrevious(this);
        setNext(h3);

        pair.setNext(h2);
        h2.setPrevious(pair);

        // Set pairs
        pair.setPair(h3);
        // The re-pairing is what moves the end vertices. this now ends at h2's origin V, and pair
        // ends at h3's origin V.
        h3.setPair(pair);
        setPair(h2);
        h2.setPair(this);

        // Both h2 and h3 leave V, so either one is a valid anchor for it.
        vertex.setHalfEdge(nEdge);

        return nEdge;
    }

    private void setPair(final HalfEdge<P> pair) {
        this.pair = pair;
    }

    /**
     * Rewires the face loops at the vertex where in ends and out starts, so that out follows in
     * directly. It returns false and changes nothing when no open incoming edge lies between out's
     * pair and in. It returns true when the edges are already adjacent or after relinking.
     */
    public static <P extends Point> boolean makeAdjacent(HalfEdge<P> in, HalfEdge<P> out) {
        // Make 'out' an outgoing edge adjacent to 'in' in face of 'in'
        if (in.getNext() == out) {
            return true;
        }
        final HalfEdge<P> b = in.getNext();
        final HalfEdge<P> d = out.getPrevious();
        // g is the free incoming edge that receives in's old successor b, so the edges between
        // them move to another loop.
        final HalfEdge<P> g = out.getStartVertex().findOpenIncomingEdge(out.getPair(), in);
        if (g == null) {
            return false;
        }
        final HalfEdge<P> h = g.getNext();
        // Link in-out
        in.setNext(out);
        out.setPrevious(in);
        // Link g-b
        g.setNext(b);
        b.setPrevious(g);
        // If faces to amend are the same, end here
        if ((g == d) && (h == out)) {
            return true;
        }
        // Link d-h
        d.setNext(h);
        h.setPrevious(d);
        return true;
    }

    /**
     * Inserts the new edge pair as a diagonal across a face loop. nEdge runs from the start of
     * halfEdge0 to the start of halfEdge1, and its pair runs back. One loop becomes
     * ...→prev0→nEdge→halfEdge1→..., and the other becomes ...→prev1→nEdgePair→halfEdge0→.... Face
     * pointers and vertex anchors are not changed.
     */
    public static <P extends Point> void linkEdges(final HalfEdge<P> halfEdge0, final HalfEdge<P> halfEdge1,
            final HalfEdge<P> nEdge) {
        // The previous links are read before any write, because the writes below overwrite
        // halfEdge0.previous and halfEdge1.previous.
        final HalfEdge<P> nEdgePair = nEdge.getPair();
        final HalfEdge<P> prevHalfEdge0 = halfEdge0.getPrevious();
        final HalfEdge<P> prevHalfEdge1 = halfEdge1.getPrevious();
        prevHalfEdge0.setNext(nEdge);
        nEdge.setPrevious(prevHalfEdge0);
        nEdge.setNext(halfEdge1);
        halfEdge1.setPrevious(nEdge);
        prevHalfEdge1.setNext(nEdgePair);
        nEdgePair.setPrevious(prevHalfEdge1);
        nEdgePair.setNext(halfEdge0);
        halfEdge0.setPrevious(nEdgePair);
    }

    /**
     * Returns the half-edge leaving start, which carries the index. Its pair leaves end with index
     * -1. The next and previous links stay null until a linking method sets them.
     */
    public static D2 createD2Pair(final HEVertex<Point2D> start, final HEVertex<Point2D> end, final int index) {
        // Create half edges
        final D2 halfEdge = new D2(start, index);
        final D2 halfEdgePair = new D2(end, -1);
        // Set pairs
        setAsPairs(halfEdge, halfEdgePair);
        return halfEdge;
    }

    public static D3 createD3Pair(final HEVertex<Point3D> start, final HEVertex<Point3D> end, final int index) {
        // Create half edges
        final D3 halfEdge = new D3(start, index);
        final D3 halfEdgePair = new D3(end, -1);
        // Set pairs
        setAsPairs(halfEdge, halfEdgePair);
        return halfEdge;
    }

    private static <P extends Point> void setAsPairs(final HalfEdge<P> edgeA, final HalfEdge<P> edgeB) {
        edgeA.setPair(edgeB);
        edgeB.setPair(edgeA);
    }

    /**
     * Sets up a new edge with no faces. The two halves first form a two-edge loop with each other,
     * then each end is spliced into the existing ring of its vertex, if the vertex has one.
     */
    public static <P extends Point> void linkNewFaceEdge(final HalfEdge<P> halfEdge) {
        // Get half edge pair
        final HalfEdge<P> halfEdgePair = halfEdge.getPair();
        // Connect edges between themselves
        halfEdge.setNext(halfEdgePair);
        halfEdgePair.setNext(halfEdge);
        halfEdge.setPrevious(halfEdgePair);
        halfEdgePair.setPrevious(halfEdge);
        // Connect start vertices
        linkVertexEdge(halfEdge);
        // The pair needs the same step for the other end vertex, because linkVertexEdge only
        // handles the start vertex of the edge it is given.
        linkVertexEdge(halfEdgePair);
    }

    /**
     * An isolated start vertex simply takes the edge as its anchor. Otherwise, the edge is spliced
     * in after an open incoming boundary edge. If findOpenIncomingEdge returns null, in.getNext()
     * throws NullPointerException.
     */
    private static <P extends Point> void linkVertexEdge(final HalfEdge<P> edge) {
        final HEVertex<P> vertex = edge.getStartVertex();
        if (vertex.isIsolated()) {
            vertex.setHalfEdge(edge);
        } else {
            final HalfEdge<P> in = vertex.findOpenIncomingEdge();
            final HalfEdge<P> out = in.getNext();
            // This replaces the provisional self-loop links from linkNewFaceEdge with links into
            // the vertex's existing loop: in→edge, then the pair, which returns to the vertex,
            // →out.
            in.setNext(edge);
            edge.setPrevious(in);
            final HalfEdge<P> edgePair = edge.getPair();
            edgePair.setNext(out);
            out.setPrevious(edgePair);
        }
    }

    /**
     * This factory lets insertVertex create new halves of the same concrete type, D2 or D3, as the
     * edge being split.
     */
    protected abstract HalfEdge<P> createEdge(final HEVertex<P> origin, final int index);

    public static class D2 extends HalfEdge<Point2D> {

        protected D2(final HEVertex<Point2D> origin, final int index) {
            super(origin, index);
        }

        @Override
        protected HalfEdge<Point2D> createEdge(final HEVertex<Point2D> origin, final int index) {
            return new HalfEdge.D2(origin, index);
        }
    }

    public static class D3 extends HalfEdge<Point3D> {

        protected D3(final HEVertex<Point3D> origin, final int index) {
            super(origin, index);
        }

        @Override
        protected HalfEdge<Point3D> createEdge(final HEVertex<Point3D> origin, final int index) {
            return new HalfEdge.D3(origin, index);
        }
    }
}
