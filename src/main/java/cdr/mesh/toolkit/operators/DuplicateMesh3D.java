/*
 * Copies a 3D mesh into another. The destination is cleared, then vertex positions are copied in
 * order, and faces are rebuilt by matching vertex indices.
 */
package cdr.mesh.toolkit.operators;

import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;

import java.util.ArrayList;
import java.util.List;

/**
 * Duplicates a mesh to result mesh.
 */
public class DuplicateMesh3D implements Operator {

	private final Mesh3D mesh;
    private final Mesh3D result;

    protected DuplicateMesh3D(Mesh3D mesh, Mesh3D result) {
		this.mesh = mesh;
        this.result = result;
    }

	@Override
	public void execute() {

        // Clearing first makes the destination an exact copy, with none of its earlier contents
        // left.
        result.clear();

        for (Vertex v : mesh.iterableVertices()) {
			result.addVertex(mesh.getPosition(v));
		}

		for (Face face : mesh.iterableFaces()) {
			List<Vertex> vertices = new ArrayList<Vertex>(face.vertexCount());
			for (Vertex vertex : face.iterableVertices()) {
				// This works only if destination indices match source indices, which holds when
				// source indices run from 0 in iteration order.
				vertices.add(result.getVertex(vertex.getIndex()));
			}
			result.addFace(vertices);
		}
    }
}
