/*
 * Ties the on-line Mesh3D drag model to a new SimpleGeometryAdapter, so subclasses pass only the
 * meshes to drag.
 */
package cdr.interaction.model.drag.impl;

import cdr.geometry.primitives.adapter.SimpleGeometryAdapter;
import cdr.interaction.model.drag.DragMesh3DOnLineModel;
import cdr.mesh.datastructure.Mesh3D;

public abstract class SimpleDragMeshes3DOnLineModel extends DragMesh3DOnLineModel<Mesh3D>{

	public SimpleDragMeshes3DOnLineModel(Iterable<? extends Mesh3D> interactables) {
		super(new SimpleGeometryAdapter<>(), interactables);
	}
}
