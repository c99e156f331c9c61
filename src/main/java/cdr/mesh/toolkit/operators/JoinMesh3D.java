/*
 * Appends copies of join's vertices and faces to mesh, leaving join unchanged.
 */
package cdr.mesh.toolkit.operators;

import cdr.mesh.datastructure.Face;
import cdr.mesh.datastructure.Mesh3D;
import cdr.mesh.datastructure.Vertex;

import java.util.ArrayList;
import java.util.List;

/**
 * Appends the vertices and faces of one mesh to another mesh.
 */
public class JoinMesh3D implements Operator {

	private final Mesh3D mesh;
	private final Mesh3D join;

	public JoinMesh3D(Mesh3D mesh, Mesh3D join) {
		this.mesh = mesh;
		this.join = join;
	}

	@Override
	public void execute() {
		// Captured before any vertex is added, this is the index offset: with 5 existing vertices,
		// join index 2 becomes mesh index 7.
		int vertexCount = mesh.vertexCount();

		for (Vertex v : join.iterableVertices()) {
			mesh.addVertex(join.getPosition(v));
		}

		for (Face face : join.iterableFaces()) {
			List<Vertex> nf = new ArrayList<Vertex>(face.vertexCount());
			for (Vertex v : face.iterableVertices()) {
				// This relies on added vertices getting consecutive indices after the existing
				// ones.
				nf.add(mesh.getVertex(v.getIndex() + vertexCount));
			}

			mesh.addFace(nf);
		}
    }
}
