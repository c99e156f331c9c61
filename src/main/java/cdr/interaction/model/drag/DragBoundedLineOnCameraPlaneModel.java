/*
 * Drags bounded-line objects across a plane facing the camera. It picks with a
 * PickBoundedLineModel and reads each object's anchor through the same adapter, and subclasses
 * apply the movement.
 */
package cdr.interaction.model.drag;

import cdr.geometry.primitives.BoundedLine;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickBoundedLineModel;
import cdr.joglFramework.camera.GLCamera;

public abstract class DragBoundedLineOnCameraPlaneModel<T> extends DragGeometryOnCameraPlaneModel<T> {

	public DragBoundedLineOnCameraPlaneModel(GeometryAdapter<? extends BoundedLine, T> boundedLineAdapter,
			Iterable<? extends T> interactables, GLCamera camera) {
		super(new PickBoundedLineModel<>(boundedLineAdapter, interactables), boundedLineAdapter, camera);
	}

}
