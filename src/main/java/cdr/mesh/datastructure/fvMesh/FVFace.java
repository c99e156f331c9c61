package cdr.mesh.datastructure.fvMesh;

import cdr.collections.list.SizeList;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Entities;
import cdr.geometry.primitives.Triangle3D;
import cdr.geometry.primitives.Vector3D;
import cdr.mesh.datastructure.Edge;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Vertex;
import cdr.mesh.datastructure.faceData.FaceData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Class that represents a face for a face vertex data structure mesh.
 * To create a face use the addFace method in the FVMesh class
 * @see cdr.mesh.datastructure.fvMesh.FVMesh.D2
 * @see cdr.mesh.datastructure.fvMesh.FVMesh.D3
 * @see FVFace.D2
 * @see FVFace.D3
 */
public abstract class FVFace implements Face {

    protected int index;
    protected final List<Vertex> vertexList;

    public FVFace(FaceData faceData, int index) {
        this.index = index;
        // The vertex list is copied, so later edits to the face data's list do not change the
        // face.
        vertexList = new ArrayList<Vertex>(faceData.getVertexList());
    }
    /**
     * @return Returns the number of vertices that form the face.
     */
    @Override
    public int vertexCount() {
        return vertexList.size();
    }

    /**
     * @return Returns the number of edges that form the face.
     */
    @Override
    public int edgeCount() {
        // A closed polygon has as many edges as vertices.
        return vertexCount();
    }

    /**
     * @return Returns the number of adjacent faces.
     */
    @Override
    public int faceCount() {
        return this.getFaces(new SizeList<Face>()).size();
    }

    @Override
    public Iterable<Edge> iterableEdges() {
        return getEdges(null);
    }

    @Override
    public Iterable<Edge> iterableEdges(Edge e) {
        if(e == null) {
            return iterableEdges();
        } else {
            // Edge equality ignores direction, so indexOf also finds the edge stored reversed. The
            // list is rotated to start at it: edges [e0,e1,e2] with e equal to e1 give [e1,e2,e0].
            List<Edge> edges = (List<Edge>) getEdges(new ArrayList<Edge>());
            int index = edges.indexOf(e);
            if(index == -1) {
                throw new IllegalArgumentException("Edge is not part of the face");
            }
            List<Edge> nList = new ArrayList<Edge>(edges.size());
            nList.addAll(edges.subList(index, edges.size()));
            nList.addAll(edges.subList(0, index));
            return nList;
        }
    }

    /**
     * @param result Input and output collection. Set to null to let the method
     * create the data structure.
     * @return Returns the edges that form the face.
     */
    @Override
    public Collection<Edge> getEdges(Collection<Edge> result) {
        if (result == null) {
            result = new ArrayList<Edge>(vertexList.size());
        }
        // Starting from the last vertex makes the first edge the closing one. Vertices [a,b,c]
        // give c→a, a→b, b→c, so edge i ends at vertex i. New edge objects are created on every
        // call.
        Vertex startVertex = vertexList.get(vertexList.size() - 1);
        for (Vertex endVertex : vertexList) {
            result.add(new FVEdge(startVertex, endVertex));
            startVertex = endVertex;
        }
        return result;
    }

    /**
     * @return Returns an iterable collection of the faces that are adjacent to
     * this face.
     */
    @Override
    public Iterable<Face> iterableFaces() {
        return getFaces(null);
    }

    /**
     * @param result Input and output collection. Set to null to let the method
     * create the data structure.
     * @return Returns the faces that are adjacent to this face.
     */
    @Override
    public Collection<Face> getFaces(Collection<Face> result) {
        if (result == null) {
            result = new ArrayList<Face>(edgeCount());
        }
        Face face = null;
        Face firstFace = null;
        // Each edge may border this face and at most one neighbour; a third face throws.
        // Consecutive edges with the same neighbour add it once. The firstFace check keeps the
        // last edges from re-adding the first neighbour when the loop wraps round to it.
        for (Edge edge : iterableEdges()) {
            int i = 0;
            for (Face nFace : edge.iterableFaces()) {
                if (i++ > 1) {
                    throw new IllegalStateException("Face-Face adjacency list can only be retrieved for manifold meshes");
                }
                if (nFace != this && nFace != face) {
                    face = nFace;
                    if (firstFace != face) {
                        result.add(face);
                    }
                    if (firstFace == null) {
                        firstFace = face;
                    }
                }
            }
        }
        return result;
    }

    /**
     * @return Returns an iterable collection of the vertices forming the face.
     */
    @Override
    public Iterable<Vertex> iterableVertices() {
        return Collections.unmodifiableCollection(vertexList);
    }

    /**
     * Add the vertices that form the face to a collection.
     * @param result Input and output collection. Set to null to let the method
     * create the data structure.
     * @return Returns the vertices that form the face.
     */
    @Override
    public List<Vertex> getVertexList(List<Vertex> result) {
        if (result == null) {
            result = new ArrayList<Vertex>(vertexList.size());
        }
        result.addAll(vertexList);
        return result;
    }

    /**
     * @return Returns the first vertex that forms the face.
     */
    @Override
    public Vertex getFirstVertex() {
        return vertexList.get(0);
    }

    /**
     * @param vertex A vertex that forms the face.
     * @return Returns the edge that is located before the vertex along the
     * direction of the face.
     */
    @Override
    public Edge getPreviousEdge(Vertex vertex) {
        return new FVEdge(getPreviousVertex(vertex), vertex);
    }

    /**
     * @param vertex A vertex that forms the face.
     * @return Returns the edge that is located after the vertex along the
     * direction of the face.
     */
    @Override
    public Edge getNextEdge(Vertex vertex) {
        return new FVEdge(vertex, getNextVertex(vertex));
    }

    /**
     * @param vertex A vertex that forms the face.
     * @return Returns the vertex that is located before the vertex along the
     * direction of the face.
     */
    @Override
    public Vertex getPreviousVertex(Vertex vertex) {
        // Uses equals and the first match. Wraps around, so the first vertex's predecessor is the
        // last.
        int index = vertexList.indexOf(vertex);
        if (index == -1) {
            throw new IllegalArgumentException("The vertex argument must be part of the face.");
        } else if (index == 0) {
            return vertexList.get(vertexList.size() - 1);
        } else {
            return vertexList.get(index - 1);
        }
    }

    /**
     * @param vertex A vertex that forms the face.
     * @return Returns the vertex that is located after the vertex along the
     * direction of the face.
     */
    @Override
    public Vertex getNextVertex(Vertex vertex) {
        // Wraps around, so the last vertex's successor is the first.
        int index = vertexList.indexOf(vertex);
        if (index == -1) {
            throw new IllegalArgumentException("The vertex argument must be part of the face.");
        } else if (index == vertexList.size() - 1) {
            return vertexList.get(0);
        } else {
            return vertexList.get(index + 1);
        }
    }

    /**
     * Reverses the direction of the face.
     */
    public void reverse() {
        Collections.reverse(vertexList);
    }

    /**
     * @return Returns the index of the face within the mesh
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Class that represents a face for a face vertex data structure 2D mesh.
     * To create a face use the addFace method in the FVMesh.D2 class
     * @see cdr.mesh.datastructure.fvMesh.FVMesh.D2
     */
    public static class D2 extends FVFace {

        public D2(FaceData faceData, int index) {
            super(faceData, index);
        }
    }

    /**
     * Class that represents a face for a face vertex data structure 3D mesh.
     * To create a face use the addFace method in the FVMesh.D3 class
     * @see cdr.mesh.datastructure.fvMesh.FVMesh.D3
     */
    public static class D3 extends FVFace {

        /**
         * Scratch objects shared by every D3 face and reused by each normal calculation.
         */
        private static final Triangle3D triangle = new Triangle3D(new ArrayPoint3D(), new ArrayPoint3D(), new ArrayPoint3D());
        private static final Vector3D temp = new ArrayVector3D();
        private final Vector3D normal = new ArrayVector3D();
        private boolean normalChanged = true;

        public D3(FaceData faceData, int index) {
            super(faceData, index);
        }

        @Override
        public void reverse() {
            super.reverse();
            // A valid cached normal is negated in place instead of being recalculated.
            if (!normalChanged) {
                normal.reverse();
            }
            // Every vertex of the face has its normal reset, because the face's orientation
            // changed.
            for (Vertex vertex : vertexList) {
                ((FVVertex.D3) vertex).resetNormal();
            }
        }

        public void resetNormal() {
            normalChanged = true;
        }

        /**
         * @return Returns the unit face normal that is oriented along the
         * direction of the face.
         */
        public Vector3D getNormal() {
            // The normal is cached and recomputed only after resetNormal has marked it stale.
            // Callers get a read-only view.
            if (normalChanged) {
                calculateUnitNormal(vertexList, normal);
                normalChanged = false;
            }
            return Entities.unmodifiableVector3D(normal);
        }

        /**
         * Sums the normals of a fan of triangles from vertex 0, then normalises the sum. A quad
         * v0..v3 gives (v0,v1,v2) and (v0,v2,v3). Faces hold at least three vertices, so the loop
         * runs at least once.
         */
        private void calculateUnitNormal(List<Vertex> vertices, Vector3D result) {
            result.setComponents(0.0F, 0.0F, 0.0F);
            for (int i = 0; i < vertices.size() - 2; i++) {
                triangle.setTriangle(((FVVertex.D3) vertices.get(0)).getPosition(),
                        ((FVVertex.D3) vertices.get(i + 1)).getPosition(),
                        ((FVVertex.D3) vertices.get(i + 2)).getPosition());
                triangle.getNormal(temp);
                result.addVector(temp);
            }
            result.normalise();
        }
    }
}
