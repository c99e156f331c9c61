/*
 * Drags mesh objects on a plane through their anchor. It picks with a PickMesh3DModel and reads
 * anchors through the same adapter, and subclasses apply the translation.
 */
package cdr.interaction.model.drag;

import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickMesh3DModel;
import cdr.mesh.datastructure.Mesh3D;

public abstract class DragMesh3DOnPlaneModel<T> extends DragGeometryOnPlaneModel<T> {

	public DragMesh3DOnPlaneModel(GeometryAdapter<? extends Mesh3D, T> mesh3DAdapter,
			Iterable<? extends T> interactables) {
		super(new PickMesh3DModel<>(mesh3DAdapter, interactables), mesh3DAdapter);
	}

}
