package cdr.mesh.datastructure.fvMesh;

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
import cdr.mesh.datastructure.adaptors.Mesh3DAs2D;
import cdr.mesh.datastructure.faceData.FaceData;
import cdr.mesh.datastructure.faceData.ListFaceData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Class that represents a mesh using the face-vertex mesh representation. The underlying
 * data structure is an array list of vertices and an array list of faces.
 * To create an instance of this class use the static derived classes FVMesh.D2
 * and FVMesh.D3
 * @see FVMesh.D2
 * @see FVMesh.D3
 */
public abstract class FVMesh<
        P extends Point, L extends LineSegment<P>, T extends Polygon<P, L>
        > implements Mesh<P, L, T> {

    /**
     * Vertex and face indices equal their list positions. Adds append, and removals move the last
     * element into the freed slot, which keeps that true.
     */
    private final List<Vertex> vertices;
    private final List<Face> faces;
    /**
     * Edge cache, built on first use. Every topology change sets it to null. moveVertex leaves it
     * alone, because positions do not affect edges.
     */
    private List<Edge> edges;

    /**
     * Class that represents a 2D mesh using the face-vertex mesh representation. The underlying
     * data structure is an array list of vertices and an array list of faces.
     */
    public static class D2 extends FVMesh<Point2D, LineSegment2D, Polygon2D> implements Mesh2D {

        public D2() {
        }

        public D2(int initialVertexCapacity, int initialFaceCapacity) {
            super(initialVertexCapacity, initialFaceCapacity);
        }

        @Override
        public Point2D getPosition(Vertex vertex) {
            return ((FVVertex.D2) vertex).getPosition();
        }

        @Override
        public Triangle2D getTriangle(Face face) {
            // Vertices are taken in face order.
            if (face.vertexCount() != 3) {
                throw new IllegalArgumentException("Face must be triangular");
            }
            Iterator<? extends Vertex> it = face.iterableVertices().iterator();
            return new Triangle2D(getPosition(it.next()),
                    getPosition(it.next()),
                    getPosition(it.next()));
        }

        @Override
        public Mesh3D getMesh3D(Plane3D plane) {
            return new Mesh2DAs3D(this, plane);
        }

        @Override
        protected Face createFace(FaceData faceData, int index) {
            return new FVFace.D2(faceData, index);
        }

        @Override
        protected Vertex createVertex(Point position, int index) {
            return new FVVertex.D2(position, index);
        }

        @Override
        public Polygon2D getPolygon(Face f) {
            Polygon2D p = new Polygon2D(f.vertexCount());
            for (Vertex v : f.iterableVertices()) {
                p.appendVertex(new ArrayPoint2D(getPosition(v)));
            }
            return p;
        }

        @Override
        public LineSegment2D getLineSegment(Edge e) {
            return new LineSegment2D(getPosition(e.getStartVertex()),
                    getPosition(e.getEndVertex()));
        }

        @Override
        protected void updatePosition(Vertex vertex, Point position) {
            ((FVVertex.D2) vertex).setPosition(position);
        }
    }

    /**
     * Class that represents a 3D mesh using the face vertex mesh representation.
     * The underlying data structure is an array list of vertices and an array
     * list of faces.
     */
    public static class D3 extends FVMesh<Point3D, LineSegment3D, Polygon3D> implements Mesh3D {

        public D3() {
        }

        public D3(int initialVertexCapacity, int initialFaceCapacity) {
            super(initialVertexCapacity, initialFaceCapacity);
        }

        @Override
        public Point3D getPosition(Vertex vertex) {
            return ((FVVertex.D3) vertex).getPosition();
        }

        @Override
        public Triangle3D getTriangle(Face face) {
            if (face.vertexCount() != 3) {
                throw new IllegalArgumentException("Face must be triangular");
            }
            Iterator<? extends Vertex> it = face.iterableVertices().iterator();
            return new Triangle3D(getPosition(it.next()),
                    getPosition(it.next()),
                    getPosition(it.next()));
        }

        @Override
        protected Face createFace(FaceData faceData, int index) {
            return new FVFace.D3(faceData, index);
        }

        @Override
        protected Vertex createVertex(Point position, int index) {
            return new FVVertex.D3(position, index);
        }

        @Override
        public Vector3D getNormal(Vertex vertex) {
            return ((FVVertex.D3) vertex).getNormal();
        }

        @Override
        public Vector3D getNormal(Face face) {
            return ((FVFace.D3) face).getNormal();
        }

        @Override
        public Mesh2D getMesh2D(int xAxis, int yAxis) {
            return new Mesh3DAs2D(this, xAxis, yAxis);
        }

        @Override
        public LineSegment3D getLineSegment(Edge e) {
            return new LineSegment3D(getPosition(e.getStartVertex()),
                    getPosition(e.getEndVertex()));
        }

        @Override
        public Polygon3D getPolygon(Face f) {
            Polygon3D p = new Polygon3D(f.vertexCount());
            for (Vertex v : f.iterableVertices()) {
                p.appendVertex(new ArrayPoint3D(getPosition(v)));
            }
            return p;
        }

        /**
         * Moving a vertex changes the normal of every face around it. Those faces, and all their
         * vertices, have their normals reset.
         */
        @Override
        protected void updatePosition(Vertex vertex, Point position) {
            ((FVVertex.D3) vertex).setPosition(position);
            ((FVVertex.D3) vertex).resetNormal();
            for (Face face : vertex.iterableFaces()) {
                ((FVFace.D3) face).resetNormal();
                for (Vertex faceVertex : face.iterableVertices()) {
                    ((FVVertex.D3) faceVertex).resetNormal();
                }
            }
        }
    }

    /**
     * Constructor.
     */
    public FVMesh() {
        vertices = new ArrayList<Vertex>();
        faces = new ArrayList<Face>();
    }

    /**
     * Constructor.
     * @param initialVertexCapacity Initial number of vertices the mesh can
     * accommodate prior to resizing.
     * @param initialFaceCapacity Initial number of faces the mesh can
     * accommodate prior to resizing.
     */
    public FVMesh(int initialVertexCapacity, int initialFaceCapacity) {
        vertices = new ArrayList<Vertex>(initialVertexCapacity);
        faces = new ArrayList<Face>(initialFaceCapacity);
    }

    /**
     * @return Returns true if the mesh contains no vertices.
     */
    @Override
    public boolean isEmpty() {
        // Only vertices count, so a mesh with vertices but no faces is not empty.
        return vertices.isEmpty();
    }

    /**
     * @return Returns the number of vertices in the mesh.
     */
    @Override
    public int vertexCount() {
        return vertices.size();
    }

    /**
     * @return Returns the number of edges in this mesh.
     */
    @Override
    public int edgeCount() {
        // Builds the edge cache if it is missing.
        return getEdgeList().size();
    }

    /**
     * @return Returns the number of faces in this mesh.
     */
    @Override
    public int faceCount() {
        return faces.size();
    }

    /**
     * @param vertex The index of the vertex to be retrieved.
     * @return Returns the vertex at the specified position in this mesh.
     */
    @Override
    public Vertex getVertex(int vertex) {
        return vertices.get(vertex);
    }

    /**
     * @param face The index of the face to be retrieved.
     * @return Returns the face at the specified position in this mesh.
     */
    @Override
    public Face getFace(int face) {
        return faces.get(face);
    }

    /**
     * @return Returns an iterable collection of all the vertices in this mesh.
     */
    @Override
    public Iterable<Vertex> iterableVertices() {
        // Returns the backing list itself, so it reflects later additions and removals.
        return vertices;
    }

    /**
     * @return Returns an iterable collection of all the edges in this mesh.
     */
    @Override
    public Iterable<Edge> iterableEdges() {
        // The view wraps the cache list current at the time of the call. After a topology change
        // it still shows the old edges.
        return Collections.unmodifiableCollection(getEdgeList());
    }

    /**
     * @param result Input and output collection. Set to null to let the method
     * create the data structure.
     * @return Returns the edges of the mesh.
     */
    @Override
    public Collection<Edge> getEdges(Collection<Edge> result) {
        List<Edge> edges = getEdgeList();
        if (result == null) {
            result = new ArrayList<Edge>(edges.size());
        }
        result.addAll(edges);
        return result;
    }

    private List<Edge> getEdgeList() {
        if (edges == null) {
            edges = createEdgeList();
        }
        return edges;
    }

    /**
     * Keeps each face edge once, whichever direction it appears in. Edges seen so far are filed
     * under both endpoints' indices. A shared edge met again from the neighbouring face, usually
     * reversed, is then found under its start vertex. The kept edge has the direction of the first
     * face visited. Vertex indices must run from 0 to vertexCount - 1.
     */
    private List<Edge> createEdgeList() {
        List<Edge> edgeList = new ArrayList<Edge>();
        List<List<Edge>> vertexEdges = new ArrayList<List<Edge>>(vertexCount());
        for (int i = 0; i < vertexCount(); i++) {
            vertexEdges.add(new ArrayList<Edge>());
        }
        for (Face face : iterableFaces()) {
            for (Edge faceEdge : face.iterableEdges()) {
                boolean added = false;
                for (Edge vertexEdge : vertexEdges.get(faceEdge.getStartVertex().getIndex())) {
                    // Endpoints are compared by identity, in either direction.
                    if ((vertexEdge.getStartVertex() == faceEdge.getStartVertex() && vertexEdge.getEndVertex() == faceEdge.getEndVertex())
                            || (vertexEdge.getEndVertex() == faceEdge.getStartVertex() && vertexEdge.getStartVertex() == faceEdge.getEndVertex())) {
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    edgeList.add(faceEdge);
                }
                vertexEdges.get(faceEdge.getStartVertex().getIndex()).add(faceEdge);
                vertexEdges.get(faceEdge.getEndVertex().getIndex()).add(faceEdge);
            }
        }
        return edgeList;
    }

    /**
     * @return Returns an iterable collection of all the faces in this mesh.
     */
    @Override
    public Iterable<Face> iterableFaces() {
        return faces;
    }

    /**
     * Adds a vertex at the specified position to the mesh.
     * @param coordinates Position in 3D space or 2D space depending on whether
     * the vertex is instantiated via FVMesh.D2 or FVMesh.D3.
     * @return Returns the newly created vertex.
     */
    @Override
    public Vertex addVertex(Point coordinates) {
        // The new vertex's index is the current size, which keeps indices contiguous.
        Vertex v = createVertex(coordinates, vertices.size());
        vertices.add(v);
        return v;
    }

    /**
     * @param vertexList List of Vertex instances that are part of a FVMesh data
     * structure and forming the face.
     * @return Returns the newly created face.
     */
    @Override
    public Face addFace(List<Vertex> vertexList) {
        return addFace(new ListFaceData(vertexList));
    }

    /**
     * @param faceData FaceData structure that structures the vertices forming
     * the face
     * @return Returns the newly created face.
     */
    @Override
    public Face addFace(FaceData faceData) {
        edges = null;
        if (faceData.vertexCount() < 3) {
            throw new IllegalArgumentException("Vertex count must be 3 or larger");
        }
        // The new face takes the next index. It is registered with each of its vertices, which is
        // how edges and adjacent faces are found later.
        Face f = createFace(faceData, faces.size());
        for (Vertex v : faceData.getVertexList()) {
            ((FVVertex) v).addFace(f);
        }
        faces.add(f);
        return f;
    }

    /**
     * @param vertex Vertex of the mesh the position of which will be changed.
     * @param position The new position of the vertex.
     */
    @Override
    public void moveVertex(Vertex vertex, Point position) {
        updatePosition(vertex, position);
    }

    /**
     * Removes a vertex from the mesh and any faces the vertex is part of.
     * @param vertex Vertex to be removed.
     */
    @Override
    public void removeVertex(Vertex vertex) {
        edges = null;
        // Faces containing the vertex are removed first, so no face still refers to it.
        List<Face> faces = vertex.getFaceList(null);
        for (Face face : faces) {
            removeFace(face);
        }
        // The last vertex takes the freed slot and index, so nothing shifts, but that vertex's
        // index changes. Removing index 2 of 5 moves vertex 4 to index 2.
        if (vertex.getIndex() != vertices.size() - 1) {
            FVVertex move = (FVVertex) vertices.get(vertices.size() - 1);
            vertices.set(vertex.getIndex(), move);
            move.setIndex(vertex.getIndex());
        }
        vertices.remove(vertices.size() - 1);
    }

    /**
     * Removes a face from the mesh.
     * @param face Face to be removed.
     */
    @Override
    public void removeFace(Face face) {
        edges = null;
        for (Vertex v : face.iterableVertices()) {
            ((FVVertex) v).removeFace(face);
        }
        // Same move-last-into-slot removal as for vertices. The moved face's index changes.
        int index = ((FVFace) face).getIndex();
        if (index != faces.size() - 1) {
            FVFace move = (FVFace) faces.get(faces.size() - 1);
            faces.set(index, move);
            move.setIndex(index);
        }
        faces.remove(faces.size() - 1);
    }

    /**
     * Clears all vertex and face data from the mesh.
     */
    @Override
    public void clear() {
        edges = null;
        vertices.clear();
        faces.clear();
    }

    /**
     * Clears all face data from the mesh. Vertices remain as they are.
     */
    @Override
    public void clearFaces() {
        edges = null;
        faces.clear();
        for (Vertex v : vertices) {
            ((FVVertex) v).clearFaces();
        }
    }

    /**
     * Joins two faces.
     * @param faceA Face to be joined.
     * @param faceB Face to be joined.
     * @return Returns the newly added face.
     */
    @Override
    public Face joinFaces(Face faceA, Face faceB) {
        // Builds the merged outline from faceA's edges not shared with faceB, then faceB's edges
        // not shared with faceA. Edges after the shared run go first and those before it follow,
        // so the outline starts right after the shared edges. faceA edges [a0,a1,s,a2] give
        // [a2,a0,a1].
        List<Edge> boundary = new LinkedList<Edge>();
        boolean last = true;
        int pos = 0;
        for (Edge e : faceA.iterableEdges()) {
            if (e.getOtherFace(faceA) != faceB) {
                if (last) {
                    boundary.add(e);
                } else {
                    boundary.add(pos++, e);
                }
            } else {
                last = false;
            }
        }
        // faceB's edges follow faceA's. Those before the shared run are inserted at pos, so they
        // land after its later edges.
        pos = boundary.size();
        int length = boundary.size();
        last = true;
        for (Edge e : faceB.iterableEdges()) {
            if (e.getOtherFace(faceB) != faceA) {
                if (last) {
                    boundary.add(e);
                } else {
                    boundary.add(pos++, e);
                }
            } else {
                last = false;
            }
        }
        // Each outline edge contributes its start vertex in the direction of the face it came
        // from.
        List<Vertex> nFace = new ArrayList<Vertex>(boundary.size());
        for (int i = 0; i < boundary.size(); i++) {
            if (i < length) {
                nFace.add(boundary.get(i).getStartVertex(faceA));
            } else {
                nFace.add(boundary.get(i).getStartVertex(faceB));
            }
        }
        // The faces are removed only after the outline is built, because the outline is found
        // through their adjacency.
        removeFace(faceA);
        removeFace(faceB);
        return addFace(nFace);
    }

    /**
     * Merges two vertices into one vertex. Not supported by this mesh.
     * @param vertexA Vertex to be merged
     * @param vertexB Vertex to be merged
     */
    @Override
    public Vertex mergeVertices(Vertex vertexA, Vertex vertexB) {
        throw new UnsupportedOperationException("This operation is not supported yet");
    }

    /**
     * Splits the edge into two edges by adding a new vertex at the specified
     * coordinates.
     * @param edge Edge to be split.
     * @param coordinates Position at which to insert the vertex.
     * @return Returns the vertex that was inserted into the mesh.
     */
    @Override
    public Vertex splitEdge(Edge edge, Point coordinates) {
        Vertex insertedVertex = addVertex(coordinates);
        List<List<Vertex>> newFaces = new ArrayList<List<Vertex>>(2);
        ArrayList<Face> deleteFace = new ArrayList<Face>(2);
        // Each face on the edge gets the new vertex right after the edge's start vertex, between
        // the two endpoints. Edge equality ignores direction, so this also works for a neighbour
        // that lists the edge reversed. Each list starts at the face's last vertex, which is only
        // a rotation of the face.
        for (Face face : edge.iterableFaces()) {
            List<Vertex> faceVertices = new ArrayList<Vertex>(face.vertexCount() + 1);
            for (Edge fEdge : face.iterableEdges()) {
                faceVertices.add(fEdge.getStartVertex());
                if (edge.equals(fEdge)) {
                    faceVertices.add(insertedVertex);
                }
            }
            newFaces.add(faceVertices);
            deleteFace.add(face);
        }
        // All new vertex lists are built before any old face is removed. New faces keep the old
        // faces' orientation.
        for (Face face : deleteFace) {
            removeFace(face);
        }
        for (List<Vertex> faceVertices : newFaces) {
            addFace(faceVertices);
        }
        edges = null;
        return insertedVertex;
    }

    /**
     * Splits the face into two faces by drawing a line between two vertices of
     * the face.
     * @param face Face to be split.
     * @param vertexA Vertex that is part of the face and around which to split.
     * @param vertexB Vertex that is part of the face and around which to split.
     * @return Returns an edge of the mesh that corresponds to the new face edge.
     */
    @Override
    public Edge splitFace(Face face, Vertex vertexA, Vertex vertexB) {
        // The vertex order is copied before the face is removed.
        List<Vertex> oldFace = new ArrayList<Vertex>();
        for (Vertex vertex : face.iterableVertices()) {
            oldFace.add(vertex);
        }
        removeFace(face);
        int vertexAIndex = oldFace.indexOf(vertexA);
        int vertexBIndex = oldFace.indexOf(vertexB);
        // The indices are ordered so the first new face runs from the lower index to the higher.
        if (vertexAIndex > vertexBIndex) {
            int t = vertexBIndex;
            vertexBIndex = vertexAIndex;
            vertexAIndex = t;
        }
        // Six vertices v0..v5 with indices 1 and 4 give [v1,v2,v3,v4] here and [v4,v5,v0,v1]
        // below. Both keep the original orientation and share the v1–v4 edge.
        List<Vertex> nFace = new ArrayList<Vertex>(vertexBIndex - vertexAIndex);
        for (int i = vertexAIndex; i <= vertexBIndex; i++) {
            nFace.add(oldFace.get(i));
        }
        addFace(nFace);
        nFace = new ArrayList<Vertex>();
        int i = vertexBIndex;
        while (i != vertexAIndex) {
            nFace.add(oldFace.get(i));
            i++;
            if (i == oldFace.size()) {
                i = 0;
            }
        }
        nFace.add(oldFace.get(vertexAIndex));
        addFace(nFace);
        edges = null;
        // Returns the first edge at vertexA that touches vertexB, or null if there is none.
        for (Edge edge : vertexA.iterableEdges()) {
            if (edge.getStartVertex() == vertexB || edge.getEndVertex() == vertexB) {
                return edge;
            }
        }
        return null;
    }

    /**
     * Reverses the direction of a face.
     * @param face Face to be reversed.
     */
    @Override
    public void flipFace(Face face) {
        ((FVFace) face).reverse();
    }

    /**
     * Reverses all faces of the mesh.
     */
    @Override
    public void flipAllFaces() {
        // Each face is reversed in place; face indices do not change.
        for (Face face : faces) {
            flipFace(face);
        }
    }

    /**
     * @param result The collection to be reused, or null to create a new one.
     * @return Returns a collection of all the faces in this mesh.
     */
    @Override
    public Collection<Face> getFaces(Collection<Face> result) {
        if (result == null) {
            // With null, a new list is returned, so later changes to the mesh do not affect it.
            return new ArrayList<Face>(faces);
        } else {
            result.addAll(faces);
            return result;
        }
    }

    /**
     * @param result The collection to be reused, or null to create a new one.
     * @return Returns a collection of all the vertices in this mesh.
     */
    @Override
    public Collection<Vertex> getVertices(Collection<Vertex> result) {
        if (result == null) {
            return new ArrayList<Vertex>(vertices);
        } else {
            result.addAll(vertices);
            return result;
        }
    }

    /**
     * @param result Input and output collection. Set to null to let the
     * method create the data structure.
     * @return Returns the positions of all vertices in the mesh.
     */
    @Override
    public Collection<P> getVertexPositions(Collection<P> result) {
        if (result == null) {
            result = new ArrayList<P>(vertexCount());
        }
        for (Vertex v : iterableVertices()) {
            result.add(getPosition(v));
        }
        return result;
    }

    /**
     * @param result Input and output collection. Set to null to let the
     * method create the data structure.
     * @return Returns the Polygon instances corresponding to all the faces of
     * the mesh.
     */
    @Override
    public Collection<T> getFacePolygons(Collection<T> result) {
        if (result == null) {
            result = new ArrayList<T>(faceCount());
        }
        for (Face f : iterableFaces()) {
            result.add(getPolygon(f));
        }
        return result;
    }

    /**
     * @param result Input and output collection. Set to null to let the
     * method create the data structure.
     * @return Returns the LineSegment instances corresponding to all the edges
     * of the mesh.
     */
    @Override
    public Collection<L> getEdgeSegments(Collection<L> result) {
        if (result == null) {
            result = new ArrayList<L>(edgeCount());
        }
        for (Edge e : iterableEdges()) {
            result.add(getLineSegment(e));
        }
        return result;
    }

    protected abstract Face createFace(FaceData faceData, int index);

    protected abstract Vertex createVertex(Point position, int index);

    protected abstract void updatePosition(Vertex vertex, Point position); 
}
