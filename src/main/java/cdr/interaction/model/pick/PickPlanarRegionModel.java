package cdr.interaction.model.pick;

import cdr.geometry.primitives.PlanarRegion;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.model.pick.adapter.PickGeometryPlanarRegionAdapter;

/**
 * PickPlanarRegionModel is wrapper PickGeometryModel around a GeometryAdapter
 * providing the specified type of geometry.
 *
 * @param <T>
 *            - Object type containing a PlanarRegion geometry
 */
public class PickPlanarRegionModel<T> extends PickGeometryAdapterModel<T> {
	/**
	 * Wraps the PlanarRegion adapter, so every pick test reads the region through it at test time.
	 */
	public PickPlanarRegionModel(GeometryAdapter<? extends PlanarRegion, T> planarRegionAdapter, Iterable<? extends T> interactables) {
		super(new PickGeometryPlanarRegionAdapter<T>(planarRegionAdapter), interactables);
	}
}
