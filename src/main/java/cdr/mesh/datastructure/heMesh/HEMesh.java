/*
 * Stores a polygon mesh as half-edge records kept in three array lists of vertices, edges and
 * faces, where each element's index equals its list position. Each listed edge is one half-edge of
 * an opposite pair, and the other half is reached through getPair. addFace turns a vertex list
 * into a closed ring of half-edges, reusing any half-edge that already runs between two vertices,
 * links them with HalfEdge helpers and then tags them with the new face. Removals keep the lists
 * dense by moving the last element into the freed slot, so other elements' indices can change. D2
 * and D3 supply the concrete element types through the create and cast methods, and D3 also keeps
 * cached normals that topology and position changes mark for recomputation through resetNormals.
 */
package cdr.mesh.datastructure.heMesh;

import cdr.geometry.primitives.ArrayPoint2D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.LineSegment;
import cdr.geometry.primitives.LineSegment2D;
import cdr.geometry.primitives.LineSegment3D;
import cdr.geometry.primitives.Plane3D;
import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.Point2D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Polygon;
import cdr.geometry.primitives.Polygon2D;
import cdr.geometry.primitives.Polygon3D;
import cdr.geometry.primitives.Triangle2D;
import cdr.geometry.primitives.Triangle3D;
import cdr.geometry.primitives.Vector3D;
import cdr.mesh.datastructure.Edge;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh;
import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;
import cdr.mesh.datastructure.adaptors.Mesh2DAs3D;
import cdr.mesh.datastructure.faceData.FaceData;
import cdr.mesh.datastructure.faceData.ListFaceData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Generic over point, segment and polygon types so D2 and D3 share one implementation; the get
 * methods cast to the subclass's own element types, so every element must come from that
 * subclass's create methods.
 */
public abstract class HEMesh<
        P extends Point, L extends LineSegment<P>, T extends Polygon<P, L>>
        implements Mesh<P, L, T> {

    private final List<Vertex> vertices;
    /**
     * Holds one half-edge per pair, so edgeCount counts pairs rather than half-edges.
     */
    private final List<Edge> edges;
    private final List<Face> faces;

    /**
     * Planar variant with no normals, so resetNormals stays the base class no-op.
     */
    public static class D2 extends HEMesh<Point2D, LineSegment2D, Polygon2D> implements Mesh2D {
        public D2() {
        }

        public D2(int initialVertexCapacity, int initialEdgeCapacity, int initialFaceCapacity) {
            super(initialVertexCapacity, initialEdgeCapacity, initialFaceCapacity);
        }

        @Override
        protected HEFace.D2 getHEFace(Face face) {
            // Throws ClassCastException for a face that is not an HEFace.D2, such as one from a D3
            // mesh.
            return (HEFace.D2) face;
        }

        @Override
        protected HEVertex.D2 getHEVertex(Vertex vertex) {
            return (HEVertex.D2) vertex;
        }

        @Override
        protected HalfEdge.D2 getHalfEdge(Edge edge) {
            return (HalfEdge.D2) edge;
        }

        @Override
        public Triangle2D getTriangle(Face face) {
            // Only triangles are accepted; the corners come from the first three vertices in the
            // face's iteration order.
            if (face.vertexCount() != 3) {
                throw new IllegalArgumentException("Face must be triangular");
            }
            Iterator<? extends Vertex> it = face.iterableVertices().iterator();
            return new Triangle2D(
                    getPosition(it.next()),
                    getPosition(it.next()),
                    getPosition(it.next()));
        }

        @Override
        public LineSegment2D getLineSegment(Edge e) {
            return new LineSegment2D(getPosition(e.getStartVertex()), getPosition(e.getEndVertex()));
        }

        @Override
        public Mesh3D getMesh3D(Plane3D plane) {
            return new Mesh2DAs3D(this, plane);
        }

        @Override
        public Polygon2D getPolygon(Face f) {
            Polygon2D p = new Polygon2D(f.vertexCount());
            for (Vertex v : f.iterableVertices()) {
                // Each polygon corner is a new ArrayPoint2D built from the vertex position, in the
                // face's vertex order.
                p.appendVertex(new ArrayPoint2D(getPosition(v)));
            }
            return p;
        }

        @Override
        protected HEFace<Point2D> createHEFace(HalfEdge<Point2D> edge, int index) {
            return new HEFace.D2(edge, index);
        }

        @Override
        protected HalfEdge<Point2D> createHalfEdgePair(
                HEVertex<Point2D> startVertex, HEVertex<Point2D> endVertex, int index) {
            return HalfEdge.createD2Pair(startVertex, endVertex, index);
        }

        @Override
        protected HEVertex<Point2D> createHEVertex(Point position, int index) {
            return new HEVertex.D2(position, index);
        }

        @Override
        protected void updatePosition(Vertex vertex, Point position) {
            // Only the position changes here, since a planar mesh has no normals to invalidate.
            getHEVertex(vertex).setPosition(position);
        }
    }

    /**
     * Spatial variant whose vertices and faces carry normals that are reset whenever positions or
     * topology change.
     */
    public static class D3 extends HEMesh<Point3D, LineSegment3D, Polygon3D> implements Mesh3D {
        public D3() {
        }

        public D3(int initialVertexCapacity, int initialEdgeCapacity, int initialFaceCapacity) {
            super(initialVertexCapacity, initialEdgeCapacity, initialFaceCapacity);
        }

        @Override
        public Polygon3D getPolygon(Face face) {
            Polygon3D p = new Polygon3D(face.vertexCount());
            for (Vertex v : face.iterableVertices()) {
                p.appendVertex(new ArrayPoint3D(getPosition(v)));
            }
            return p;
        }

        @Override
        public LineSegment3D getLineSegment(Edge e) {
            return new LineSegment3D(getPosition(e.getStartVertex()), getPosition(e.getEndVertex()));
        }

        @Override
        public Triangle3D getTriangle(Face face) {
            if (face.vertexCount() != 3) {
                throw new IllegalArgumentException("Face must be triangular");
            }
            Iterator<? extends Vertex> it = face.iterableVertices().iterator();
            return new Triangle3D(
                    getPosition(it.next()),
                    getPosition(it.next()),
                    getPosition(it.next()));
        }

        @Override
        public Vector3D getNormal(Vertex vertex) {
            // The normal is held on the vertex object, which recalculates it after resetNormal has
            // marked it.
            return getHEVertex(vertex).getNormal();
        }

        @Override
        public Vector3D getNormal(Face face) {
            return getHEFace(face).getNormal();
        }

        @Override
        public Mesh2D getMesh2D(int xAxis, int yAxis) {
            // Projects each position onto two chosen coordinate axes and rebuilds the faces; edges
            // are recreated by addFace, so an edge that bounds no face is not carried over.
            Mesh2D result = new HEMesh.D2(vertexCount(), edgeCount(), faceCount());
            
            for (Vertex v : iterableVertices()) {
                // addVertex appends in order, so vertex i of the new mesh comes from vertex i of
                // this mesh.
                result.addVertex(getPosition(v).getPoint2D(xAxis, yAxis));
            }
            
            for (Face face : iterableFaces()) {
                List<Vertex> vertices = new ArrayList<>(face.vertexCount());
                for (Vertex vertex : face.iterableVertices()) {
                    // Looking up by index relies on the matching vertex order set up in the loop
                    // above.
                    vertices.add(result.getVertex(vertex.getIndex()));
                }
                result.addFace(vertices);
            }
            
            return result;
        }

        @Override
        protected HEFace.D3 getHEFace(Face face) {
            return (HEFace.D3) face;
        }

        @Override
        protected HEVertex.D3 getHEVertex(Vertex vertex) {
            return (HEVertex.D3) vertex;
        }

        @Override
        protected HalfEdge.D3 getHalfEdge(Edge edge) {
            return (HalfEdge.D3) edge;
        }

        @Override
        protected HEFace<Point3D> createHEFace(HalfEdge<Point3D> edge, int index) {
            return new HEFace.D3(edge, index);
        }

        @Override
        protected HalfEdge<Point3D> createHalfEdgePair(
                HEVertex<Point3D> startVertex, HEVertex<Point3D> endVertex, int index) {
            return HalfEdge.createD3Pair(startVertex, endVertex, index);
        }

        @Override
        protected HEVertex<Point3D> createHEVertex(Point position, int index) {
            return new HEVertex.D3(position, index);
        }

        @Override
        protected void updatePosition(Vertex vertex, Point position) {
            // Moving a vertex changes the normals of every face around it and of those faces'
            // other vertices, so each incident face is reset as well.
            HEVertex.D3 heVertex = getHEVertex(vertex);
            heVertex.setPosition(position);
            heVertex.resetNormal();
            for (Face face : vertex.iterableFaces()) {
                resetNormals(face);
            }
        }

        @Override
        protected void resetNormals(Face face) {
            getHEFace(face).resetNormal();
            for (Vertex faceVertex : face.iterableVertices()) {
                getHEVertex(faceVertex).resetNormal();
            }
        }
    }

    public HEMesh() {
        this.vertices = new ArrayList<>();
        this.edges = new ArrayList<>();
        this.faces = new ArrayList<>();
    }

    /**
     * The capacities only presize the three lists; they do not limit the mesh.
     */
    public HEMesh(int initialVertexCapacity, int initialEdgeCapacity, int initialFaceCapacity) {
        this.vertices = new ArrayList<>(initialVertexCapacity);
        this.edges = new ArrayList<>(initialEdgeCapacity);
        this.faces = new ArrayList<>(initialFaceCapacity);
    }

    @Override
    public boolean isEmpty() {
        // Depends only on vertices, so a mesh with vertices but no faces is not empty.
        return vertices.isEmpty();
    }

    @Override
    public int vertexCount() {
        return vertices.size();
    }

    @Override
    public int edgeCount() {
        return edges.size();
    }

    @Override
    public int faceCount() {
        return faces.size();
    }

    @Override
    public Vertex getVertex(int vertex) {
        // The index is the list position, which can change after a removal moves the last vertex
        // into the freed slot.
        return vertices.get(vertex);
    }

    @Override
    public P getPosition(Vertex vertex) {
        return getHEVertex(vertex).getPosition();
    }

    @Override
    public void moveVertex(Vertex vertex, Point coordinates) {
        updatePosition(vertex, coordinates);
    }

    @Override
    public Face getFace(int face) {
        return faces.get(face);
    }

    @Override
    public Iterable<Vertex> iterableVertices() {
        // Returns a read-only live view; changing the mesh while iterating over it can make the
        // ArrayList iterator throw ConcurrentModificationException.
        return Collections.<Vertex>unmodifiableCollection(vertices);
    }

    @Override
    public Iterable<Edge> iterableEdges() {
        return Collections.<Edge>unmodifiableCollection(edges);
    }

    @Override
    public Iterable<Face> iterableFaces() {
        return Collections.<Face>unmodifiableCollection(faces);
    }

    @Override
    public Vertex addVertex(Point coordinates) {
        // The new vertex takes the current size as its index, which is its list position, and is
        // connected to nothing yet.
        Vertex v = createHEVertex(coordinates, vertices.size());
        vertices.add(v);
        return v;
    }

    @Override
    public Face addFace(List<Vertex> vertexList) {
        return addFace(new ListFaceData(vertexList));
    }

    @Override
    public Face addFace(FaceData faceData) {
        // Fewer than three vertices cannot enclose a face.
        if (faceData.vertexCount() < 3) {
            throw new IllegalArgumentException("Vertex count must be 3 or larger");
        }

        List<Vertex> vertices = faceData.getVertexList();
        List<HalfEdge<P>> halfEdges = new ArrayList<>(vertices.size());
        // Starting from the last vertex closes the ring: for vertices [a, b, c] the half-edges are
        // c→a, a→b and b→c, in that order.
        Vertex start = vertices.get(vertices.size() - 1);
        for (Vertex end : vertices) {
            // addEdge returns an existing half-edge from start to end where there is one, so
            // neighbouring faces share one pair.
            halfEdges.add(addEdge(start, end));
            start = end;
        }

        return addHEFace(halfEdges);
    }

    @Override
    public void removeFace(Face face) {
        removeHEFace(getHEFace(face));
    }

    @Override
    public void removeVertex(Vertex vertex) {
        removeHEVertex(getHEVertex(vertex));
    }

    @Override
    public void clear() {
        vertices.clear();
        edges.clear();
        faces.clear();
    }

    @Override
    public Collection<Vertex> getVertices(Collection<Vertex> result) {
        // A null argument gets a presized new list; a given collection keeps its contents and is
        // appended to, as in the other get methods below.
        if (result == null) {
            result = new ArrayList<>(vertexCount());
        }
        result.addAll(vertices);
        return result;
    }

    @Override
    public Collection<Edge> getEdges(Collection<Edge> result) {
        if (result == null) {
            result = new ArrayList<>(edgeCount());
        }
        result.addAll(edges);
        return result;
    }

    @Override
    public Collection<L> getEdgeSegments(Collection<L> result) {
        if (result == null) {
            result = new ArrayList<>(edgeCount());
        }

        // One segment per listed edge, running from the stored half-edge's start vertex to its end
        // vertex.
        for (Edge e : iterableEdges()) {
            result.add(getLineSegment(e));
        }

        return result;
    }

    @Override
    public Collection<Face> getFaces(Collection<Face> result) {
        if (result == null) {
            result = new ArrayList<>(faceCount());
        }
        result.addAll(faces);
        return result;
    }

    @Override
    public Collection<P> getVertexPositions(Collection<P> result) {
        if (result == null) {
            result = new ArrayList<>(vertexCount());
        }

        for (Vertex vertex : iterableVertices()) {
            result.add(getPosition(vertex));
        }

        return result;
    }

    @Override
    public Collection<T> getFacePolygons(Collection<T> result) {
        if (result == null) {
            result = new ArrayList<>(faceCount());
        }

        for (Face face : iterableFaces()) {
            result.add(getPolygon(face));
        }

        return result;
    }

    @Override
    public void clearFaces() {
        // Faces and edges are dropped together, and each vertex is disconnected so none still
        // refers to a removed half-edge; vertices keep their indices.
        faces.clear();
        edges.clear();
        for (Vertex vertex : iterableVertices()) {
            getHEVertex(vertex).disconnect();
        }
    }

    @Override
    public Vertex splitEdge(Edge edge, Point coordinates) {
        // The vertex is appended first so it has an index, then placed on the edge; insertVertex
        // returns one new half-edge pair, which takes the next edge index.
        Vertex vertex = addVertex(coordinates);
        insertVertexOnEdge(getHEVertex(vertex), getHalfEdge(edge));
        return vertex;
    }

    @Override
    public Edge splitFace(Face face, Vertex vertexA, Vertex vertexB) {
        return splitFace(getHEFace(face), getHEVertex(vertexA), getHEVertex(vertexB));
    }

    @Override
    public Face joinFaces(Face faceA, Face faceB) {
        Edge commonEdge = null;

        // Only the first shared edge found in faceA's iteration order is used.
        for (Edge edge : faceA.iterableEdges()) {
            if (edge.getOtherFace(faceA) == faceB) {
                commonEdge = edge;
                break;
            }
        }

        if (commonEdge == null) {
            throw new IllegalArgumentException("Faces must be adjacent");
        }

        return joinFaces(getHalfEdge(commonEdge));
    }

    /**
     * Deletes the half-edge pair between two faces and splices their loops into one that keeps
     * edge's face: loop A h0p→edge→h0n and loop B h1p→edgePair→h1n become h0p→h1n…h1p→h0n…h0p.
     */
    private HEFace<P> joinFaces(HalfEdge<P> edge) {
        HalfEdge<P> edgePair = edge.getPair();
        HalfEdge<P> h0p = edge.getPrevious();
        HalfEdge<P> h0n = edge.getNext();
        HalfEdge<P> h1p = edgePair.getPrevious();
        HalfEdge<P> h1n = edgePair.getNext();

        h0p.setNext(h1n);
        h1n.setPrevious(h0p);
        h1p.setNext(h0n);
        h0n.setPrevious(h1p);

        // Both endpoints may refer to a half-edge being removed, so each gets an outgoing
        // half-edge that stays: h1n starts at edge's start vertex and h0n at its end vertex.
        edge.getStartVertex().setHalfEdge(h1n);
        edgePair.getStartVertex().setHalfEdge(h0n);

        HEFace<P> polygonA = edge.getLeftFace();
        HEFace<P> polygonB = edgePair.getLeftFace();
        // Relabels B's former half-edges from h1n up to h1p; the loop also stops if it comes back
        // to its start, and h1p is labelled afterwards.
        HalfEdge<P> start = h1n;
        HalfEdge<P> end = h1p;
        HalfEdge<P> current = start;
        do {
            current.setLeftFace(polygonA);
            current = current.getNext();
        } while (current != end && current != start);
        end.setLeftFace(polygonA);

        // h0p is still in the merged loop, so it is a valid anchor for the face.
        polygonA.setHalfEdge(h0p);
        resetNormals(polygonA);

        // removeFromEdgeList ignores a half-edge whose index is already -1, so whichever half of
        // the pair is unlisted does nothing.
        removeFromEdgeList(edge);
        removeFromEdgeList(edgePair);
        removeFromFaceList(polygonB);

        return polygonA;
    }

    @Override
    public void flipAllFaces() {
        // each half edge takes its pair's face, and follows the pair of its pair's previous edge
        List<HalfEdge<P>> halfEdges = new ArrayList<>(2 * edges.size());
        for (Edge edge : edges) {
            halfEdges.add(getHalfEdge(edge));
            halfEdges.add(getHalfEdge(edge).getPair());
        }
        List<HalfEdge<P>> nextEdges = new ArrayList<>(halfEdges.size());
        List<HEFace<P>> leftFaces = new ArrayList<>(halfEdges.size());
        for (HalfEdge<P> halfEdge : halfEdges) {
            nextEdges.add(halfEdge.getPair().getPrevious().getPair());
            leftFaces.add(halfEdge.getRightFace());
        }
        for (int i = 0; i < halfEdges.size(); i++) {
            halfEdges.get(i).setNext(nextEdges.get(i));
            nextEdges.get(i).setPrevious(halfEdges.get(i));
            halfEdges.get(i).setLeftFace(leftFaces.get(i));
            // A half-edge on the open side gets a null face; each face is anchored at one of its
            // new half-edges, the last written one winning.
            if (leftFaces.get(i) != null) {
                leftFaces.get(i).setHalfEdge(halfEdges.get(i));
            }
        }
        for (Face face : faces) {
            resetNormals(face);
        }
    }

    @Override
    public void flipFace(Face face) {
        // Only faces with no neighbours can be flipped; the whole loop is checked before anything
        // changes, so a failure leaves the mesh as it was.
        List<HalfEdge<P>> loop = new ArrayList<>(face.vertexCount());
        for (HalfEdge<P> halfEdge : getHEFace(face).iterableHalfEdges()) {
            if (halfEdge.getRightFace() != null) {
                throw new UnsupportedOperationException("A face cannot be turned against a neighbouring face");
            }
            loop.add(halfEdge);
        }
        // the face moves onto the pairs of its half edges; at each vertex, the edges the pairs
        // passed by on the outside now lie between the face's former half edges
        for (int i = 0; i < loop.size(); i++) {
            // in enters the corner and out leaves it, with the index wrapping so the first
            // corner's in is the last half-edge.
            HalfEdge<P> in = loop.get((i + loop.size() - 1) % loop.size());
            HalfEdge<P> out = loop.get(i);
            HalfEdge<P> firstOther = out.getPair().getNext();
            HalfEdge<P> lastOther = in.getPair().getPrevious();
            out.getPair().setNext(in.getPair());
            in.getPair().setPrevious(out.getPair());
            // When out's pair is directly followed by in's pair, no other edges pass this corner,
            // so the former face half-edges link straight from in to out.
            if (firstOther == in.getPair()) {
                firstOther = out;
                lastOther = in;
            }
            in.setNext(firstOther);
            firstOther.setPrevious(in);
            lastOther.setNext(out);
            out.setPrevious(lastOther);
        }
        for (HalfEdge<P> halfEdge : loop) {
            // The face moves onto the pairs, and the former half-edges become the open side with
            // no face.
            halfEdge.getPair().setLeftFace(getHEFace(face));
            halfEdge.setLeftFace(null);
        }
        getHEFace(face).setHalfEdge(loop.get(0).getPair());
        resetNormals(face);
    }

    @Override
    public Vertex mergeVertices(Vertex vertexA, Vertex vertexB) {
        throw new UnsupportedOperationException();
    }

    public void removeEdge(Edge edge) {
        HalfEdge<P> halfEdge = getHalfEdge(edge);
        if (halfEdge.getIndex() == -1 && halfEdge.getPair().getIndex() == -1) {
            return; // already removed with one of its faces
        }
        // The face list is taken before any removal, because removing a face changes the links it
        // is read from.
        List<Face> faces = halfEdge.getFaceList(null);
        for (Face face : faces) {
            removeHEFace(getHEFace(face)); // the last of its faces takes the edge with it
        }
        // With no face on either side, no face removal will take the pair, so both halves are
        // removed directly.
        if (faces.isEmpty()) {
            removeHalfEdge(halfEdge);
            removeHalfEdge(halfEdge.getPair());
        }
    }

    private HalfEdge<P> splitFace(HEFace<P> face, HEVertex<P> vertex0, HEVertex<P> vertex1) {
        // Each vertex's outgoing half-edge within this face marks where the new edge starts and
        // ends.
        HalfEdge<P> halfEdge0 = vertex0.getHalfEdge(face);
        HalfEdge<P> halfEdge1 = vertex1.getHalfEdge(face);
        return splitFace(face, halfEdge0, halfEdge1);
    }

    private HalfEdge<P> splitFace(HEFace<P> existingFace, HalfEdge<P> edgeStart, HalfEdge<P> edgeEnd) {
        resetNormals(existingFace);
        // The new pair runs from edgeStart's start vertex to edgeEnd's start vertex and takes the
        // next edge index.
        HalfEdge<P> nEdge = createHalfEdgePair(edgeStart.getStartVertex(), edgeEnd.getStartVertex(), edges.size());
        edges.add(nEdge);

        HalfEdge.linkEdges(edgeStart, edgeEnd, nEdge);

        HEFace<P> nFace = createHEFace(nEdge, faces.size());
        faces.add(nFace);
        
        HalfEdge<P> begin = nEdge;
        HalfEdge<P> current = begin;

        // The loop that linkEdges closes through nEdge gets the new face; the half-edges on the
        // pair's side keep existingFace, which is re-anchored at edgeStart.
        do {
            current.setLeftFace(nFace);
            current = current.getNext();
        } while (current != begin);

        existingFace.setHalfEdge(edgeStart);

        nEdge.getPair().setLeftFace(existingFace);

        return nEdge;
    }

    private void insertVertexOnEdge(HEVertex<P> vertex, HalfEdge<P> edge) {
        HalfEdge<P> nEdge = edge.insertVertex(vertex, edges.size());

        edges.add(nEdge);
    }

    private void removeHEFace(HEFace<P> face) {
        // Remove edges which were exclusively for this face
        List<HalfEdge<P>> exclusive = new ArrayList<>();
        for (HalfEdge<P> edge : face.iterableHalfEdges()) {
            if (edge.faceCount() == 1) {
                exclusive.add(edge);
            }
        }
        // Normals are reset while the face still knows its vertices, before disconnect detaches
        // them.
        resetNormals(face);
        face.disconnect();
        removeFromFaceList(face);
        for (HalfEdge<P> edge : exclusive) {
            removeHalfEdge(edge);
            removeHalfEdge(edge.getPair());
        }
    }

    private Face addHEFace(List<HalfEdge<P>> halfLoop) {
        // Make sure no existing face already uses an edge we wish to add to the
        // new face.
        for (HalfEdge<P> current : halfLoop) {
            // A half-edge that already has a face would bound two faces in the same direction;
            // adding the same triangle twice with the same winding fails here, while the reversed
            // winding uses the pairs.
            if (current.getLeftFace() != null) {
                throw new IllegalArgumentException("One of the edges of the face would introduce a non-manifold condition.");
            }
        }

        // Starting from the last half-edge makes the last-to-first link part of the ring.
        HalfEdge<P> previous = halfLoop.get(halfLoop.size() - 1);
        for (HalfEdge<P> current : halfLoop) {
            if (HalfEdge.makeAdjacent(previous, current) == false) {
                throw new IllegalArgumentException("The face would introduce a non-manifold condition.");
            }
            previous = current;
        }

        // The face takes the next face index and is anchored at the first half-edge of the ring.
        HEFace<P> face = createHEFace(halfLoop.get(0), faces.size());
        for (HalfEdge<P> current : halfLoop) {
            current.setLeftFace(face);
        }
        resetNormals(face);

        faces.add(face);
        return face;
    }

    private void removeHEVertex(HEVertex<P> vertex) {
        // The edge list is taken before removals; each removeEdge also removes the faces on both
        // sides, so the vertex is unlisted last.
        List<Edge> edges = vertex.getEdgeList(null);
        for (Edge e : edges) {
            removeEdge(e);
        }
        removeFromVertexList(vertex);
    }

    private void removeHalfEdge(HalfEdge<P> edge) {
        HEFace<P> leftFace = edge.getLeftFace();
        // A half-edge cannot outlive its face, so the face is removed first.
        if (leftFace != null) {
            removeHEFace(edge.getLeftFace());
        }

        edge.disconnect();
        removeFromEdgeList(edge);
    }

    // The removeFrom*List methods move the last element into the freed slot
    // and mark the removed element with index -1.
    private void removeFromVertexList(HEVertex<P> vertex) {
        // Example: with five vertices, removing index 1 moves the vertex at index 4 into slot 1
        // with index 1, and the list shrinks to four; index -1 makes a repeated removal do
        // nothing.
        if (vertex.getIndex() != -1) {
            int lastIndex = vertices.size() - 1;

            if (vertex.getIndex() != lastIndex) {
                HEVertex<P> move = getHEVertex(vertices.get(lastIndex));
                vertices.set(vertex.getIndex(), move);
                move.setIndex(vertex.getIndex());
            }

            vertices.remove(vertices.size() - 1);
            vertex.setIndex(-1);
        }
    }

    private void removeFromFaceList(HEFace<P> face) {
        if (face.getIndex() != -1) {
            int lastIndex = faces.size() - 1;

            if (face.getIndex() != lastIndex) {
                HEFace<P> move = getHEFace(faces.get(lastIndex));
                faces.set(face.getIndex(), move);
                move.setIndex(face.getIndex());
            }

            faces.remove(faces.size() - 1);
            face.setIndex(-1);
        }
    }

    private void removeFromEdgeList(HalfEdge<P> edge) {
        if (edge.getIndex() != -1) {
            int lastIndex = edges.size() - 1;

            if (edge.getIndex() != lastIndex) {
                HalfEdge<P> move = getHalfEdge(edges.get(lastIndex));
                edges.set(edge.getIndex(), move);
                move.setIndex(edge.getIndex());
            }

            edges.remove(edges.size() - 1);
            edge.setIndex(-1);
        }
    }

    private HalfEdge<P> addEdge(Vertex startVertex, Vertex endVertex) {
        return addEdge(getHEVertex(startVertex), getHEVertex(endVertex));
    }

    private HalfEdge<P> addEdge(HEVertex<P> startVertex, HEVertex<P> endVertex) {
        // A loop edge is rejected because its start and end would be the same vertex.
        if (startVertex == endVertex) {
            throw new IllegalArgumentException("loop edge detected: start and end vertex is the same");
        }
        HalfEdge<P> existing = startVertex.getHalfEdge(endVertex);
        if (existing != null) {
            return existing;
        }

        // A new pair is linked by linkNewFaceEdge before it is listed, and takes the current size
        // as its index.
        HalfEdge<P> edge = createHalfEdgePair(startVertex, endVertex, edges.size());

        HalfEdge.linkNewFaceEdge(edge);

        edges.add(edge);
        return edge;
    }

    protected abstract HEFace<P> getHEFace(Face face);

    protected abstract HEVertex<P> getHEVertex(Vertex vertex);

    protected abstract HalfEdge<P> getHalfEdge(Edge edge);

    /**
     * The index must equal the element's list position; every caller here passes the list's
     * current size before appending.
     */
    protected abstract HEFace<P> createHEFace(HalfEdge<P> edge, int index);

    protected abstract HalfEdge<P> createHalfEdgePair(HEVertex<P> startVertex,
            HEVertex<P> endVertex, int index);

    protected abstract HEVertex<P> createHEVertex(Point position, int index);

    /**
     * Called by moveVertex; D3 also resets the normals around the vertex.
     */
    protected abstract void updatePosition(Vertex vertex, Point position);

    // marks the normals of a face and its vertices for recalculation, where the mesh has normals
    protected void resetNormals(Face face) {
    }
}
