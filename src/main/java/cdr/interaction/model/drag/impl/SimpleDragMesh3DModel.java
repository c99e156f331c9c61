/*
 * Ties the generic Mesh3D drag model to a new SimpleGeometryAdapter, leaving subclasses to pass
 * only the meshes to drag.
 */
package cdr.interaction.model.drag.impl;

import cdr.geometry.primitives.adapter.SimpleGeometryAdapter;
import cdr.interaction.model.drag.DragMesh3DModel;
import cdr.mesh.datastructure.Mesh3D;

public abstract class SimpleDragMesh3DModel extends DragMesh3DModel<Mesh3D>{

	public SimpleDragMesh3DModel(Iterable<? extends Mesh3D> interactables) {
		super(new SimpleGeometryAdapter<>(), interactables);
	}

}
