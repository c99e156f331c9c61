/*
 * Drags mesh objects across a plane facing the camera. It picks with a PickMesh3DModel and reads
 * each anchor through the same adapter, and subclasses apply the movement.
 */
package cdr.interaction.model.drag;

import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickMesh3DModel;
import cdr.joglFramework.camera.GLCamera;
import cdr.mesh.datastructure.Mesh3D;

public abstract class DragMesh3DOnCameraPlaneModel<T> extends DragGeometryOnCameraPlaneModel<T> {

	public DragMesh3DOnCameraPlaneModel(GeometryAdapter<? extends Mesh3D, T> mesh3DAdapter,
			Iterable<? extends T> interactables, GLCamera camera) {
		super(new PickMesh3DModel<>(mesh3DAdapter, interactables), mesh3DAdapter, camera);
	}

}
