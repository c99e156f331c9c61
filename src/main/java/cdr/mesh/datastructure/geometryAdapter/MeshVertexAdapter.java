/*
 * Lets generic geometry code treat mesh vertices as points by asking the wrapped mesh for each
 * vertex's position.
 */
package cdr.mesh.datastructure.geometryAdapter;

import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.adapter.PointAdapter;
import cdr.mesh.datastructure.Mesh;
import cdr.mesh.datastructure.Vertex;

public class MeshVertexAdapter implements PointAdapter<Vertex> {

	private final Mesh<?, ?, ?> mesh;

	public MeshVertexAdapter(Mesh<?, ?, ?> mesh) {
		this.mesh = mesh;
	}

	@Override
	public Point getGeometry(Vertex interactable) {
		return this.mesh.getPosition(interactable);
	}
}
