/*
 * Drags objects whose geometry is a Mesh3D, picking them through a PickMesh3DModel built from the
 * adapter and the interactables.
 */
package cdr.interaction.model.drag;

import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickMesh3DModel;
import cdr.mesh.datastructure.Mesh3D;

public abstract class DragMesh3DModel<T> extends DragGeometryAdapterModel<T> {

	public DragMesh3DModel(GeometryAdapter<? extends Mesh3D, T> mesh3DAdapter, Iterable<? extends T> interactables) {
		super(new PickMesh3DModel<>(mesh3DAdapter, interactables));
	}

}
