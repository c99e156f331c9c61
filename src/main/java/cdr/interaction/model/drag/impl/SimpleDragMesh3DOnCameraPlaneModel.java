/*
 * Ties the camera-plane Mesh3D drag model to a new SimpleGeometryAdapter, so subclasses pass only
 * the meshes and the GLCamera, which is forwarded unchanged.
 */
package cdr.interaction.model.drag.impl;

import cdr.geometry.primitives.adapter.SimpleGeometryAdapter;
import cdr.interaction.model.drag.DragMesh3DOnCameraPlaneModel;
import cdr.joglFramework.camera.GLCamera;
import cdr.mesh.datastructure.Mesh3D;

public abstract class SimpleDragMesh3DOnCameraPlaneModel extends DragMesh3DOnCameraPlaneModel<Mesh3D>{

	public SimpleDragMesh3DOnCameraPlaneModel(Iterable<? extends Mesh3D> interactables, GLCamera camera) {
		super(new SimpleGeometryAdapter<>(), interactables, camera);
	}

}
