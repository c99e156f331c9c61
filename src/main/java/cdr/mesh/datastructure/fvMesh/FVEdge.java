/*
 * Represents an undirected edge as a pair of vertices and derives all its other data from them.
 * The faces are found by keeping each face of the end vertex that the start vertex also holds.
 * Direction relative to a face is read from that face's vertex order. Equality and hashing ignore
 * direction.
 */
package cdr.mesh.datastructure.fvMesh;

import cdr.collections.list.SizeList;
import cdr.mesh.datastructure.Edge;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Vertex;

import java.util.ArrayList;
import java.util.List;

/**
 * Class that represents an edge of a face vertex data structure mesh.
 */
public class FVEdge implements Edge {

    private final Vertex startVertex;
    private final Vertex endVertex;

    public FVEdge(Vertex startVertex, Vertex endVertex) {
        this.startVertex = startVertex;
        this.endVertex = endVertex;
    }

    @Override
    public Vertex getStartVertex() {
        return this.startVertex;
    }

    @Override
    public Vertex getEndVertex() {
        return this.endVertex;
    }

    @Override
    public Vertex getOtherVertex(Vertex vertex) {
        // Compares by reference, so a distinct but equal vertex object falls through to the
        // exception.
        if (this.startVertex == vertex) {
            return this.endVertex;
        }
        if (this.endVertex == vertex) {
            return this.startVertex;
        }
        throw new IllegalArgumentException("The vertex argument must be part of the edge.");
    }

    @Override
    public Vertex getStartVertex(Face face) {
        // If the face visits startVertex just before endVertex, the stored order matches the face.
        // Otherwise the face runs the other way. Example: face [a,b,c] with edge (b,a) gives
        // previous(a)=c, not b, so the method returns a.
        if(face.getPreviousVertex(this.endVertex) == this.startVertex) {
            return this.startVertex;
        } else {
            return this.endVertex;
        }
    }

    @Override
    public Vertex getEndVertex(Face face) {
        if(face.getNextVertex(this.startVertex) == this.endVertex) {
            return this.endVertex;
        } else {
            return this.startVertex;
        }
    }

    @Override
    public Face getOtherFace(Face face) {
        // Returns the first listed face other than the argument, or null when the argument is the
        // edge's only face.
        for (Face f : getFaceList(null)) {
            if (!f.equals(face)) {
                return f;
            }
        }
        return null;
    }

    @Override
    public Iterable<Face> iterableFaces() {
        return getFaceList(null);
    }

    @Override
    public List<Face> getFaceList(List<Face> result) {
        if(result == null) {
            result = new ArrayList<Face>();
        }
        for (Face f : endVertex.iterableFaces()) {
            if (startVertex.hasFace(f)) {
                result.add(f);
            }
        }
        return result;
    }

    @Override
    public int faceCount() {
        return this.getFaceList(new SizeList<Face>()).size();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof FVEdge) {
            FVEdge otherEdge = (FVEdge) o;
            // Matches either direction, so (a,b) equals (b,a).
            return (startVertex.equals(otherEdge.getStartVertex()) && endVertex.equals(otherEdge.getEndVertex()))
                    || (startVertex.equals(otherEdge.getEndVertex()) && endVertex.equals(otherEdge.getStartVertex()));
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Halving each hash and then adding keeps the sum symmetric, so edges that are equal in
        // either direction get the same hash.
        return startVertex.hashCode()/2 + endVertex.hashCode()/2;
    }
}
