/*
 * Ties the on-plane Mesh3D drag model to a new SimpleGeometryAdapter, so subclasses pass only the
 * meshes to drag.
 */
package cdr.interaction.model.drag.impl;

import cdr.geometry.primitives.adapter.SimpleGeometryAdapter;
import cdr.interaction.model.drag.DragMesh3DOnPlaneModel;
import cdr.mesh.datastructure.Mesh3D;

public abstract class SimpleDragMeshes3DOnPlaneModel extends DragMesh3DOnPlaneModel<Mesh3D>{

	public SimpleDragMeshes3DOnPlaneModel(Iterable<? extends Mesh3D> interactables) {
		super(new SimpleGeometryAdapter<>(), interactables);
	}
}
