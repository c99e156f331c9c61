/*
 * Drags planar-region objects across a plane facing the camera. It picks with a
 * PickPlanarRegionModel and reads each anchor through the same adapter, and subclasses apply the
 * movement.
 */
package cdr.interaction.model.drag;

import cdr.geometry.primitives.PlanarRegion;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickPlanarRegionModel;
import cdr.joglFramework.camera.GLCamera;

public abstract class DragPlanarRegionOnCameraPlaneModel<T> extends DragGeometryOnCameraPlaneModel<T> {

	public DragPlanarRegionOnCameraPlaneModel(GeometryAdapter<? extends PlanarRegion, T> planarRegionAdapter,
			Iterable<? extends T> interactables, GLCamera camera) {
		super(new PickPlanarRegionModel<>(planarRegionAdapter, interactables), planarRegionAdapter, camera);
	}

}
