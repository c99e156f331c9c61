/*
 * Copies a set of faces into result. One new vertex is made per distinct original vertex, so
 * copied faces that shared a vertex still share it. Unless duplicate is set, the original faces
 * are then removed. The class has an execute method but does not implement Operator.
 */
package cdr.mesh.toolkit.operators;

import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Copies faces into a result mesh, optionally removing them from the original mesh.
 */
public class SeparateFaces {

    private final Mesh3D originalMesh;
    private final Collection<Face> faces;
    private final boolean duplicate;
    private final Mesh3D result;

    protected SeparateFaces(Mesh3D originalMesh, Collection<Face> faces, boolean duplicate, Mesh3D result) {
        this.originalMesh = originalMesh;
        this.faces = faces;
        this.duplicate = duplicate;
        this.result = result;
    }

    public void execute() {
        // Capacity assumes about four vertices per face at load factor 0.75, e.g. 10 faces give
        // round(40 / 0.75) = 53.
        Map<Vertex, Vertex> vertexMap = new HashMap<Vertex, Vertex>(Math.round(faces.size() * 4 / 0.75f), 0.75f);

        for (Face face : faces) {
            List<Vertex> vertexList = new ArrayList<Vertex>(face.vertexCount());
            for (Vertex oldVertex : face.iterableVertices()) {
                Vertex newVertex = vertexMap.get(oldVertex);
                // A null result means this vertex is not copied yet; stored values come from
                // addVertex, which the loop treats as non-null.
                if (newVertex == null) {
                    newVertex = result.addVertex(originalMesh.getPosition(oldVertex));
                    vertexMap.put(oldVertex, newVertex);
                }
                vertexList.add(newVertex);
            }
            result.addFace(vertexList);
        }

        // With duplicate false the faces are moved rather than copied, and removal starts only
        // once every face has been copied.
        if (!duplicate) {
            for (Face face : faces) {
                originalMesh.removeFace(face);
            }
        }
    }
}
