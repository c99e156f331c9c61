/*
 * Entry points for mesh edits. Several methods check their output argument and then run an
 * operator object. Face-vertex cleanup, fan triangulation and transformation are done inline.
 * Methods that take a destination fill it and return it, while extrudeRegion, triangulateMesh and
 * removeDuplicateFaceVertices change the given mesh in place.
 */
package cdr.mesh.toolkit.operators;

import cdr.geometry.matrix.TransformationMatrix3D;
import cdr.geometry.primitives.ArrayPoint3D;
import cdr.geometry.primitives.Point3D;
import cdr.geometry.primitives.Vector3D;
import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh;
import cdr.mesh.datastructure.Mesh2D;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Mesh manipulation tool.
 */
public class MeshOperators {

    /**
     * Duplicates mesh to result mesh.
     */
    public Mesh3D duplicateMesh(Mesh3D source, Mesh3D destination) {
        // Only the destination is checked here; the source is handed to the operator as is.
        if (destination == null) {
            throw new IllegalArgumentException("Result is null");
        }
        // The operator clears the destination first, so anything already in it is lost.
        new DuplicateMesh3D(source, destination).execute();

        return destination;
    }

    /**
     * Joins two meshes. 'join' is read only.
     * @param mesh mesh that is modified.
     * @param join mesh to join, not modified.
     */
    public Mesh3D joinMeshes(Mesh3D mesh, Mesh3D join) {
        if (join == null) {
            throw new IllegalArgumentException("Join is null");
        }
        if (mesh == null) {
            throw new IllegalArgumentException("Mesh is null");
        }
        // Faces from join get vertex indices shifted by mesh's earlier vertex count.
        new JoinMesh3D(mesh, join).execute();

        return mesh;
    }

    /**
     * Duplicates mesh to result mesh.
     */
    public Mesh2D duplicateMesh(Mesh2D source, Mesh2D destination) {
        if (destination == null) {
            throw new IllegalArgumentException("Destination is null");
        }
        new DuplicateMesh2D(source, destination).execute();

        return destination;
    }


    /**
     * No argument checks are made; the face collection is read several times during the call, so
     * it must stay unchanged until the call ends.
     */
    public void extrudeRegion(Mesh3D mesh, Collection<Face> faces, Vector3D translate, boolean keepFaces) {
        new ExtrudeRegion(mesh, faces, translate, keepFaces).execute();
    }

    /**
     * Copies given faces to the result mesh and, unless 'duplicate' is set, removes them from the original mesh.
     */
    public Mesh3D separateFaces(Mesh3D originalMesh, Collection<Face> faces, boolean duplicate, Mesh3D result) {
        if (result == null) {
            throw new IllegalArgumentException("Result is null");
        }
        new SeparateFaces(originalMesh, faces, duplicate, result).execute();

        return result;
    }

    /**
     * Removes duplicate vertices from face.
     */
    public boolean removeDuplicateFaceVertices(Mesh<?, ?, ?> mesh, Face face) {

        boolean removed = false;
        final int vertexCount = face.vertexCount();
        final List<Vertex> vertices = new ArrayList<Vertex>(vertexCount);

        // The list keeps the first occurrence of each vertex in order, so [a, b, a, c] becomes [a,
        // b, c]; contains makes this quadratic in face size.
        for (Vertex v : face.iterableVertices()) {

            if (vertices.contains(v)) {
                removed = true;
            } else {
                vertices.add(v);
            }
        }

        // The passed Face is removed and the cleaned face is added as a new face.
        if (removed) {
            // Reconnect new cleaned faces

            mesh.removeFace(face);
            mesh.addFace(vertices);
        }

        return removed;
    }

    /**
     * Triangulates all faces.
     */
    public void triangulateMesh(Mesh3D mesh) {

        Collection<Face> faces = mesh.getFaces(null);

        for (Face face : faces) {
            if (face.vertexCount() > 3) {
                // The vertex order is read before the face is removed on the next line.
                List<Vertex> vertexList = face.getVertexList(null);

                mesh.removeFace(face);

                // Fans from vertex 0, so n vertices give n - 2 triangles, e.g. [v0, v1, v2, v3]
                // gives (v0, v1, v2) and (v0, v2, v3); this matches the face for convex faces.
                for (int i = 1; i < (vertexList.size() - 1); ++i) {
                    mesh.addFace(Arrays.asList(
                            vertexList.get(0),
                            vertexList.get(i),
                            vertexList.get(i + 1)
                    ));
                }
            }
        }

    }

    public Mesh3D transformMesh(Mesh3D mesh, TransformationMatrix3D matrix, Mesh3D result) {
        if (result == null) {
            throw new IllegalArgumentException("Result is null");
        }

        Point3D transformed = new ArrayPoint3D();

        // Maps source index to new vertex; result is not cleared, so new vertices are added after
        // anything it already holds.
        List<Vertex> vertexList = new ArrayList<Vertex>(mesh.vertexCount());
        for (Vertex v : mesh.iterableVertices()) {
            Point3D position = mesh.getPosition(v);
            matrix.transformVertex(position, transformed);
            vertexList.add(result.addVertex(transformed));
        }

        for (Face face : mesh.iterableFaces()) {
            List<Vertex> fVertexList = new ArrayList<Vertex>(face.vertexCount());
            for (Vertex v : face.iterableVertices()) {
                // Indexing by getIndex assumes source indices run from 0 in vertex-iteration
                // order.
                fVertexList.add(vertexList.get(v.getIndex()));
            }
            result.addFace(fVertexList);
        }

        return result;
    }
}
