/*
 * Drags objects whose geometry is a planar region, picking them through a PickPlanarRegionModel
 * built from the adapter and the interactables.
 */
package cdr.interaction.model.drag;

import cdr.geometry.primitives.PlanarRegion;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.PickPlanarRegionModel;

public abstract class DragPlanarRegionModel<T> extends DragGeometryAdapterModel<T> {

	public DragPlanarRegionModel(GeometryAdapter<? extends PlanarRegion, T> planarRegionAdapter,
			Iterable<? extends T> interactables) {
		super(new PickPlanarRegionModel<>(planarRegionAdapter, interactables));
	}

}
