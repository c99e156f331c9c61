/*
 * Drags point objects across a plane facing the camera. It picks with a PickPointModel and reads
 * each anchor through the same adapter, and subclasses apply the movement.
 */
package cdr.interaction.model.drag;

import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickPointModel;
import cdr.joglFramework.camera.GLCamera;

public abstract class DragPointOnCameraPlaneModel<T> extends DragGeometryOnCameraPlaneModel<T> {

	public DragPointOnCameraPlaneModel(GeometryAdapter<? extends Point, T> pointAdapter,
			Iterable<? extends T> interactables, GLCamera camera) {
		super(new PickPointModel<>(pointAdapter, interactables), pointAdapter, camera);
	}

}
