/*
 * Drags objects on a plane through their anchor whose normal is the reversed camera direction, so
 * the plane stays perpendicular to the view. Everything except the normal is inherited from the
 * plane drag model.
 */
package cdr.interaction.model.drag;

import cdr.geometry.primitives.ArrayVector3D;
import cdr.geometry.primitives.Geometry;
import cdr.geometry.primitives.Vector3D;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickGeometryAdapterModel;
import cdr.joglFramework.camera.GLCamera;

/**
 * Defines a drag model whose motion lies on the camera plane.
 * 
 *
 * @param <T> the object type being dragged
 */
public abstract class DragGeometryOnCameraPlaneModel<T> extends DragGeometryOnPlaneModel<T> {

	private final GLCamera camera;
	/**
	 * Reused buffer that each getPlaneNormal call overwrites, so an earlier returned vector
	 * changes on later calls.
	 */
	private final Vector3D planeNormal;

	public DragGeometryOnCameraPlaneModel(PickGeometryAdapterModel<T> pickModel,
			GeometryAdapter<? extends Geometry, T> geometryAdapter, GLCamera camera) {
		super(pickModel, geometryAdapter);
		this.camera = camera;
		planeNormal = new ArrayVector3D();
	}

	@Override
	public Vector3D getPlaneNormal() {
		// Reads the camera direction on every call and reverses it, so the plane follows camera
		// moves made during a drag.
		camera.getCameraDirection(planeNormal);
		planeNormal.reverse();
		return planeNormal;
	}

}
