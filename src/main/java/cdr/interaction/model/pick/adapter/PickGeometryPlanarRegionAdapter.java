package cdr.interaction.model.pick.adapter;

import cdr.geometry.primitives.PlanarRegion;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.data.pick.PickData;

/**
 * PickGeometryPlanarRegionAdapter is a wrapper implementation of
 * PickGeometryAdapter around a GeometryAdapter providing a PlanarRegion.
 *
 * @param <T>
 *            - Object type containing a PlanarRegion geometry
 */
public class PickGeometryPlanarRegionAdapter<T> implements PickGeometryAdapter<T> {

	private final GeometryAdapter<? extends PlanarRegion, T> adapter;

	/**
	 * Creates PickGeometryPlanarRegionAdapter wrapping the specified
	 * PlanarRegion-based GeometryAdapter
	 */
	public PickGeometryPlanarRegionAdapter(GeometryAdapter<? extends PlanarRegion, T> adapter) {
        this.adapter = adapter;
    }

	@Override
	public void test(PickData data, T interactable) {
		// The region is fetched on every test, so it reflects the current state. Which
		// PickData.test is called is fixed at compile time by the static type PlanarRegion.
		data.test(interactable, adapter.getGeometry(interactable));
	}

}
