package cdr.interaction.model.pick.adapter;

import cdr.geometry.primitives.Point;
import cdr.geometry.primitives.adapter.GeometryAdapter;
import cdr.interaction.data.pick.PickData;

/**
 * PickGeometryPointAdapter is a wrapper implementation of
 * PickGeometryAdapter around a GeometryAdapter providing a Point.
 *
 * @param <T>
 *            - Object type containing a Point geometry
 */
public class PickGeometryPointAdapter<T> implements PickGeometryAdapter<T> {

	private final GeometryAdapter<? extends Point, T> adapter;

	/**
     * Creates PickGeometryPointAdapter wrapping the specified
     * Point-based GeometryAdapter
     */
	public PickGeometryPointAdapter(GeometryAdapter<? extends Point, T> adapter) {
        this.adapter = adapter;
    }

	@Override
	public void test(PickData data, T interactable) {
		// The point is fetched on every test. Which PickData.test is called is fixed at compile
		// time by the static type Point.
		data.test(interactable, adapter.getGeometry(interactable));
	}

}
